package com.bralerix.model.gif;

/**
 * One GIF of the GIF panel: its preview, its video and its source addresses, and where it sits
 * (group, position, category).
 */
public final class Data {
    public String gifUrl;
    public String mp4Url;
    public String gifSourceUrl;
    public int group;
    public int position;
    public int categoryIndex;
    public String categoryKeyword;

    public Data(String gifUrl, String mp4Url, String gifSourceUrl, int group, int position,
            int categoryIndex, String categoryKeyword) {
        this.gifUrl = gifUrl;
        this.mp4Url = mp4Url;
        this.gifSourceUrl = gifSourceUrl;
        this.group = group;
        this.position = position;
        this.categoryIndex = categoryIndex;
        this.categoryKeyword = categoryKeyword;
    }
}

package com.bralerix.model.gif;

import com.bralerix.application.IMEApplication;
import com.bralerix.utils.UrlUtils;

import java.io.File;

/**
 * One GIF of the GIF panel: its preview, its video and its source addresses, where it sits
 * (group, position, category), and the files its GIF and video are downloaded to.
 */
public final class Data {
    public String gifUrl;
    public String mp4Url;
    public String gifSourceUrl;
    public String gifCacheFilePath;
    public String mp4CacheFilePath;
    public int group;
    public int position;
    public int categoryIndex;
    public String categoryKeyword;
    public boolean isLoadFile;

    public Data(String gifUrl, String mp4Url, String gifSourceUrl, int group, int position,
            int categoryIndex, String categoryKeyword) {
        this.gifUrl = gifUrl;
        this.mp4Url = mp4Url;
        this.gifSourceUrl = gifSourceUrl;
        this.group = group;
        this.position = position;
        this.categoryIndex = categoryIndex;
        this.categoryKeyword = categoryKeyword;
        // Until its preview is loaded, a GIF is downloaded to the app's cache, named by its address.
        File cache = IMEApplication.getContext().getCacheDir();
        // IMEApplication's context must exist before any Data is made. Paths are fixed here as
        // <cache>/gif/<key>.gif and <cache>/mp4/<key>.mp4. A null address is keyed as the text
        // "null", so placeholders share one path pair.
        this.gifCacheFilePath = new File(cache, "gif/" + UrlUtils.getCacheKey(String.valueOf(gifSourceUrl)) + ".gif").getPath();
        this.mp4CacheFilePath = new File(cache, "mp4/" + UrlUtils.getCacheKey(String.valueOf(mp4Url)) + ".mp4").getPath();
    }

    /** A category's cell before its first GIF is known. */
    public Data(String categoryKeyword) {
        // All placeholders also equal each other, since a null gifUrl compares as "null".
        this(null, null, null, 0, 0, 0, categoryKeyword);
    }

    public int getCategoryIndex() {
        return categoryIndex;
    }

    /** The same GIF: the same preview address. */
    @Override
    public boolean equals(Object o) {
        // Only gifUrl counts, and the other fields may differ. hashCode uses the same text, so the
        // two agree.
        return o instanceof Data && String.valueOf(gifUrl).equals(String.valueOf(((Data) o).gifUrl));
    }

    @Override
    public int hashCode() {
        return String.valueOf(gifUrl).hashCode();
    }
}

package com.bralerix.model.sticker;

/**
 * A sticker folder of the keyboard's folder page: its name, its folder, its thumbnail (a drawable,
 * else the icon at stickerIconUrl) and its badge.
 */
public final class StickerCategoryData {
    /**
     * icon is not set here and stays 0 until written; stickerIconUrl likewise stays null.
     */
    public int icon;
    public int stickericon;
    public String stickerName;
    public String dirPath;
    public String stickerIconUrl;

    public StickerCategoryData(int stickericon, String stickerName, String dirPath) {
        this.stickericon = stickericon;
        this.stickerName = stickerName;
        this.dirPath = dirPath;
    }
}

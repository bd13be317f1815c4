package com.bralerix.model.sticker;

import java.util.Objects;

/**
 * One sticker: its address, or the file it is shown and sent from. Stickers with the same file and
 * address are the same sticker (the recent list keeps each once).
 */
public class BaseStickerDate {
    public String stickerUrl;
    public String stickerLocalPath;

    @Override
    public boolean equals(Object o) {
        // Null fields match null fields. Changing either field after the sticker is in a hash set
        // or map loses it there.
        return o instanceof BaseStickerDate
                && Objects.equals(stickerLocalPath, ((BaseStickerDate) o).stickerLocalPath)
                && Objects.equals(stickerUrl, ((BaseStickerDate) o).stickerUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(stickerLocalPath, stickerUrl);
    }
}

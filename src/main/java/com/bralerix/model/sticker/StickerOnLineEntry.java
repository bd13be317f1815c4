package com.bralerix.model.sticker;

import java.io.Serializable;
import java.util.List;

/**
 * One sticker pack of the online list, and its download state. status: -1 the download failed, 0
 * queued, 1 started, 2 downloading, 5 installed (unpacked into localDirPath). Packs are the same
 * pack when their ids are equal.
 */
public final class StickerOnLineEntry implements Serializable {
    public int id;
    public String stickerName;
    public String stickerAuthor;
    public String stickerSize;
    public String stickerDesc;
    public String stickerIcon;
    public String stickerDownloadUrl;
    public List<String> preImgs;
    public int status;
    /** The downloaded zip. */
    public String localpath;
    /** The folder the zip is unpacked into. */
    public String localDirPath;

    @Override
    public boolean equals(Object o) {
        // Only id counts, so a pack matches by id whatever its status or paths. hashCode is the id
        // itself.
        return o instanceof StickerOnLineEntry && ((StickerOnLineEntry) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}

package com.android.inputmethod.latin;

import java.io.File;

/** A dictionary's bytes: a file and the range in it that holds the dictionary. */
public final class DictFileRef {
    public final String path;
    public final long offset;
    public final long length;

    public DictFileRef(String path, long offset, long length) {
        this.path = path;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Covers the whole file; File.length() is 0 for a missing file, so the range is then empty.
     */
    public static DictFileRef fromFile(File file) {
        return new DictFileRef(file.getPath(), 0, file.length());
    }
}

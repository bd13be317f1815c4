package com.bralerix.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the app's data files: a file of that name in the app's files, else the asset.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** The file's text; null when it cannot be read to its end. */
    public static String readString(Context context, String name) throws IOException {
        File file = new File(context.getFilesDir(), name);
        // A file of that name in the app's files takes precedence over the asset. A missing asset
        // throws IOException, and a failed read gives null.
        return CacheUtils.readStream(file.exists() ? new FileInputStream(file) : context.getAssets().open(name));
    }
}

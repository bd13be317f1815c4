package com.bralerix.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * Reads the app's data files: a file of that name in the app's files, else the asset.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static String readString(Context context, String name) throws IOException {
        File file = new File(context.getFilesDir(), name);
        try (InputStream in = file.exists() ? new FileInputStream(file) : context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}

package com.bralerix.utils;

import android.content.Context;

import com.bralerix.application.IMEApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Files of the app's caches and folders. The folder paths end with a separator, so callers append
 * names directly.
 */
public final class CacheUtils {

    /**
     * These paths end with a separator, so a name can be appended directly.
     */
    public static String getCacheRoot(Context context) {
        return context.getCacheDir().getPath() + File.separator;
    }

    public static String getFilesRoot(Context context) {
        return context.getFilesDir().getPath() + File.separator;
    }

    public static String getFilesSubPath(Context context, String name) {
        return getFilesRoot(context) + name;
    }

    /** The folder of the downloaded sticker packs. */
    public static String getStickerDir(Context context) {
        return getFilesSubPath(context, "sticker" + File.separator);
    }

    /** The text of the private cache file {@code name}, or null when there is none. */
    public static String readCache(Context context, String name) {
        // The file is read from getFilesDir(), the same folder that write and deleteCache use.
        // readStream closes the stream and returns null when a read fails.
        try {
            return readStream(new FileInputStream(new File(context.getFilesDir(), name)));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** Deletes the private cache file {@code name}. */
    public static void deleteCache(String name) {
        // This takes the application's Context, so it needs no Context argument. It works on the
        // same folder as readCache and write.
        new File(IMEApplication.getContext().getFilesDir(), name).delete();
    }

    /** Writes {@code content} to the private cache file {@code name}. */
    public static void write(Context context, String name, String content) {
        // Any earlier content is replaced. A failure is only printed; the caller is not told.
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            // The text is written as UTF-8 because readStream decodes UTF-8.
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Writes {@code in} to its end into the file at {@code path} and closes it. */
    public static void saveToFile(InputStream in, String path) throws IOException {
        // Both streams are closed even when the copy throws. The IOException still reaches the
        // caller.
        try (InputStream stream = in; OutputStream out = new FileOutputStream(path)) {
            copy(stream, out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        // The loop stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    /** The files in {@code dir} whose names end with {@code suffix}; empty when the folder is missing. */
    public static List<File> listFiles(String dir, String suffix) {
        List<File> found = new ArrayList<File>();
        // listFiles returns null when the folder is missing or is not a folder.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                // Subfolders are skipped, and the suffix match is case-sensitive.
                if (f.isFile() && f.getName().endsWith(suffix)) {
                    found.add(f);
                }
            }
        }
        return found;
    }

    /** Reads {@code in} to its end as UTF-8 text and closes it; null when reading fails. */
    public static String readStream(InputStream in) {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(stream, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}

package com.bralerix.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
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

    public static String getCacheRoot(Context context) {
        return context.getCacheDir().getPath() + File.separator;
    }

    public static String getFilesRoot(Context context) {
        return context.getFilesDir().getPath() + File.separator;
    }

    public static String getFilesSubPath(Context context, String name) {
        return getFilesRoot(context) + name;
    }

    /** The text of the private cache file {@code name}, or null when there is none. */
    public static String readCache(Context context, String name) {
        try (InputStream in = new FileInputStream(new File(context.getFilesDir(), name))) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes {@code content} to the private cache file {@code name}. */
    public static void write(Context context, String name, String content) {
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The files in {@code dir} whose names end with {@code suffix}; empty when the folder is missing. */
    public static List<File> listFiles(String dir, String suffix) {
        List<File> found = new ArrayList<File>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().endsWith(suffix)) {
                    found.add(f);
                }
            }
        }
        return found;
    }
}

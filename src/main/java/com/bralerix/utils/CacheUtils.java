package com.bralerix.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Files of the app's caches and folders.
 */
public final class CacheUtils {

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

package com.bralerix.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** File and stream helpers for the app's cached data. */
public final class CacheUtils {

    private CacheUtils() {
    }

    /** Reads {@code in} to its end as UTF-8 text and closes it; null when reading fails. */
    public static String readStream(InputStream in) {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}

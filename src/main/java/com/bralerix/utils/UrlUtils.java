package com.bralerix.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names taken from addresses.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The address's last path segment without its extension, e.g. "cats" for ".../cats.zip". */
    public static String toFileName(String url) {
        // With no '/', lastIndexOf gives -1 and the whole string is kept.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with a dot whole, e.g. ".nomedia".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** A file name for what is fetched from the address: the MD5 of the address in hex. */
    public static String getCacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, …) reads the digest as positive, and %032x pads with leading zeros, so
            // the key is always 32 hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5.
            throw new IllegalStateException(e);
        }
    }
}

package com.android.inputmethod.latin.dictionary;

import android.util.Log;

/**
 * Helper class to ensure the native library is loaded.
 */
public final class NativeLibraryLoader {
    private static final String TAG = NativeLibraryLoader.class.getSimpleName();

    static {
        // A load failure is only logged. The class still initializes, so a missing library shows
        // up later as UnsatisfiedLinkError on the first native call.
        try {
            System.loadLibrary("jni_latinime");
        } catch (final UnsatisfiedLinkError ule) {
            Log.e(TAG, "Could not load native library jni_latinime", ule);
        }
    }

    private NativeLibraryLoader() {
        // This helper class is not instantiable.
    }

    /**
     * No-op to ensure static initializer is called.
     */
    public static void ensureLoaded() {}
}

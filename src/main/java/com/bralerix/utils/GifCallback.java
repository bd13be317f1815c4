package com.bralerix.utils;

/**
 * Told about a request for a list of GIFs: when it starts, and its answer (from the cache or the
 * network), or its failure.
 */
public interface GifCallback {
    /**
     * NetworkRequester calls this on the requesting thread before the request runs.
     */
    void onStart(String key);

    void onSuccess(String url, String key, Object result, LoadType type);

    /**
     * The default does nothing, so failures can be ignored.
     */
    default void onError(String message) {
    }
}

package com.bralerix.utils;

import android.content.Context;
import android.os.Handler;

import com.bralerix.net.HttpUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches JSON answers off the main thread and hands them, parsed, to a GifCallback on the caller's
 * Handler. An answer is kept in the cache under its address's key: when the network fails, the
 * cached copy is handed on instead.
 */
public final class NetworkRequester {

    private static NetworkRequester instance;

    /**
     * With two threads, at most two requests run at once; the others wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private NetworkRequester() {
    }

    public static synchronized NetworkRequester getInstance() {
        if (instance == null) {
            instance = new NetworkRequester();
        }
        return instance;
    }

    /**
     * GETs {@code url} with {@code params} as its query, then calls {@code callback.onSuccess(the
     * full address, key, the answer as {@code type}, where it came from)} on {@code handler}, or
     * {@code callback.onError} when neither the network nor the cache has an answer.
     */
    public void requestAsync(final Handler handler, final Context context, final GifCallback callback,
            final Class<?> type, String url, final String key, Map<String, String> params) {
        // This runs at once on the calling thread, not through handler.
        callback.onStart(key);
        // "?" is always appended, even when params yields nothing.
        final String address = url + "?" + HttpUtils.form(params);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The cache name comes from the full address, query included, so each query has
                // its own entry.
                String cacheName = UrlUtils.getCacheKey(address);
                LoadType loadType = LoadType.Network;
                String text = fetch(address);
                if (text != null) {
                    // A fresh answer replaces the cached copy.
                    CacheUtils.write(context, cacheName, text);
                } else {
                    text = CacheUtils.readCache(context, cacheName);
                    loadType = LoadType.Cache;
                }
                // text is null only when the network failed and nothing was cached.
                if (text == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("no answer from " + address);
                        }
                    });
                    return;
                }
                // The answer is parsed on the worker thread, so the handler's thread only delivers
                // it.
                final Object result = new Gson().fromJson(text, type);
                // The value is copied to a final local so the inner Runnable can read it.
                final LoadType from = loadType;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(address, key, result, from);
                    }
                });
            }
        });
    }

    /** The answer's body, or null when the request fails. */
    private static String fetch(String address) {
        try {
            HttpURLConnection connection = HttpUtils.open(address);
            try {
                // Only 2xx answers count. Any other status gives null, so the caller falls back to
                // the cache.
                return connection.getResponseCode() / 100 == 2 ? CacheUtils.readStream(connection.getInputStream()) : null;
            } finally {
                // The connection is disconnected even when reading throws.
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}

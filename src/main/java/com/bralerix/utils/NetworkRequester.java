package com.bralerix.utils;

import android.content.Context;
import android.os.Handler;

import com.bralerix.net.HttpUtils;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches a JSON answer in the background (GET with the params as its query) and hands it, read
 * by Gson into the type asked for, to a callback on the caller's Handler.
 */
public final class NetworkRequester {
    private static final NetworkRequester INSTANCE = new NetworkRequester();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private NetworkRequester() {
    }

    public static NetworkRequester getInstance() {
        return INSTANCE;
    }

    public void request(final Handler handler, Context context, final GifCallback callback, final Class<?> type,
                        final String url, final String key, final Map<String, String> params) {
        callback.onStart(key);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder query = new StringBuilder(url);
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        query.append(query.indexOf("?") < 0 ? '?' : '&')
                                .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                    }
                    HttpURLConnection connection = HttpUtils.open(query.toString());
                    try {
                        if (connection.getResponseCode() / 100 != 2) {
                            throw new java.io.IOException("HTTP " + connection.getResponseCode() + " from " + url);
                        }
                        final Object result = new Gson().fromJson(CacheUtils.readStream(connection.getInputStream()), type);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(url, key, result, LoadType.Network);
                            }
                        });
                    } finally {
                        connection.disconnect();
                    }
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        });
    }
}

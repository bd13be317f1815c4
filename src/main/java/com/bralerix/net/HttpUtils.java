package com.bralerix.net;

import android.content.Context;

import com.bralerix.utils.CacheUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The app's HTTP requests. Every address the app asks for passes through {@link #resolve}, the one
 * place that reads the base-address setting.
 */
public final class HttpUtils {

    /**
     * The base-address setting (a system property, e.g. "http://127.0.0.1:8080"): when set, each
     * request goes to that scheme, host and port with the path and query it was written with;
     * unset, addresses go out as written.
     */
    public static final String BASE_ADDRESS = "com.bralerix.net.base";

    /**
     * Milliseconds; used for both the connect timeout and every read's timeout.
     */
    private static final int TIMEOUT = 15000;

    private HttpUtils() {
    }

    public static String resolve(String url) {
        String base = System.getProperty(BASE_ADDRESS);
        if (base == null || base.isEmpty()) {
            return url;
        }
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        return base + (pathStart < 0 ? "/" : url.substring(pathStart));
    }

    /**
     * The timeouts are set before anything is sent, so they cover the connect as well.
     */
    public static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }

    /** {@code params} as a form or a query: URL-encoded name=value pairs joined by '&'; null is "". */
    public static String form(Map<String, String> params) {
        // Pairs follow the map's iteration order; an empty map gives "". Example: {a="x y",
        // b=null} gives "a=x+y&b=".
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
        return form.toString();
    }

    /**
     * Posts {@code params} as a form and returns the answer's body (null when it breaks off);
     * throws on a non-2xx answer.
     */
    public static String post(Context context, String url, Map<String, String> params) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body stream is closed before the response code is asked for, which ends the
            // request body.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form(params).getBytes("UTF-8"));
            }
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            return CacheUtils.readStream(connection.getInputStream());
        } finally {
            // In finally, so the connection is released when an error is thrown too.
            connection.disconnect();
        }
    }
}

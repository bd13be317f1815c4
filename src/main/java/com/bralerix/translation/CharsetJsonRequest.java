/*
 * Volley string request that decodes every response body as UTF-8, whatever charset the response
 * headers declare, and still builds cache entries from those headers.
 */
package com.bralerix.translation;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

/**
 * String request that decodes the response body as UTF-8.
 */
public class CharsetJsonRequest extends StringRequest {
    public CharsetJsonRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
    public CharsetJsonRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // StringRequest's own parsing would use the charset from Content-Type and fall back to
            // ISO-8859-1 when none is given; decoding here always uses UTF-8.
            parsed = new String(response.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java platforms must support UTF-8, so this branch exists only to handle the checked
            // exception, and it would decode with the platform default charset.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}

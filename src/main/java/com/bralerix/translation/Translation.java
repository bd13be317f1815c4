/*
 * Singleton that sends GET requests to a translation web API through one Volley queue: it fetches
 * the list of supported languages and translates text into a chosen target language. Each response
 * body is decoded as UTF-8 by CharsetJsonRequest, parsed with Gson into LanguageItem or
 * TranslationItem, and reported through an abstract listener. For the language list, a network
 * error or a body without data falls back to a stored copy read by getListFailed. Both requests
 * share the same timeout and retry policy, and Volley delivers their callbacks on the main thread.
 */
package com.bralerix.translation;

import android.content.Context;

import com.android.inputmethod.latin.InputLocaleManager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bralerix.net.HttpUtils;
import com.bralerix.utils.ConfigUtils;
import com.bralerix.utils.FileUtils;

import java.net.URLEncoder;
import java.util.List;

public class Translation {
    private RequestQueue mQueue;
    /**
     * Templates filled by String.format: the translation URL takes the query and then the target
     * code, the languages URL takes the code that names are returned in, and the detect URL takes
     * the query.
     */
    public static final String KEY = "YOUR_API_KEY";
    public static final String URL = "https://www.googleapis.com/language/translate/v2";
    public static final String URL_TRANSLATION = URL + "?key=" + KEY + "&q=%s&target=%s";
    public static final String URL_SUPPORT_LANGUAGE = URL + "/languages?key=" + KEY + "&target=%s";
    public static final String URL_DETECT_SOURCE = URL + "/detect?key=" + KEY + "&q=%s";
    public static final String URL_TEST = "https://translate.google.com/#auto/%s/%s";
    private Context context;

    /**
     * Initial per-attempt timeout in milliseconds; with a backoff multiplier of 1.0, Volley's
     * DefaultRetryPolicy adds the current timeout to itself on each retry (10 s, 20 s, 40 s ...).
     */
    private static final int TIME_OUT = 10000;
    private static final int MAX_RETRY = 30;

    private String input = "";
    private String targetLanguage = "";
    private String sourceLanguage = "";
    /**
     * Created by the first getInstance call, whose context is kept and used for every later
     * request; contexts passed afterwards are ignored.
     */
    private static Translation instance;

    private Translation(Context context) {
        this.context = context;
        // The HurlStack rewriter passes each request URL through HttpUtils.resolve before a
        // connection is opened.
        mQueue = Volley.newRequestQueue(context, new HurlStack(HttpUtils::resolve));
    }

    public static Translation getInstance(Context context) {
        if (instance == null) {
            instance = new Translation(context);
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * URL-encodes the input text as UTF-8; returns it unchanged on failure.
     */
    private String encode(String input) {
        try {
            return URLEncoder.encode(input, "UTF-8");
        } catch (Exception e) {
            e.getMessage();
            return input;
        }
    }

    /**
     * Builds the translation request URL.
     */
    private String getTranslationUrl(String input, String targetLanguage) {
        // For example, input "hi there" and target "fr" give ...?key=...&q=hi+there&target=fr.
        return String.format(URL_TRANSLATION, encode(input), targetLanguage);
    }

    private String getSourceLanguageUrl(String input) {
        return String.format(URL_DETECT_SOURCE, input);
    }

    private String getSupportLanguageUrl(String target) {
        return String.format(URL_SUPPORT_LANGUAGE, target);
    }

    /**
     * Asks for the languages named in the current input locale's language. A network error, an
     * unparsable body or a body with no data section all go to getListFailed, so the caller gets
     * either the stored list or onFailed.
     */
    public void getLanguageList(final LanguageListRequestListener listener) {
        if (ConfigUtils.isEmpty(
                getSupportLanguageUrl(InputLocaleManager.getInstance().getCurrentLocale().getLanguage()))) {
            getListFailed(listener);
            return;
        }
        CharsetJsonRequest request = new CharsetJsonRequest(
                getSupportLanguageUrl(InputLocaleManager.getInstance().getCurrentLocale().getLanguage()),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Gson returns null for an empty or blank body; a body that is not JSON,
                        // such as an error page, fails too.
                        LanguageItem item;
                        try {
                            item = new Gson().fromJson(response, LanguageItem.class);
                        } catch (JsonSyntaxException e) {
                            item = null;
                        }
                        if (item != null && item.getData() != null) {
                            listener.finish(item.getData().getLanguages());
                        } else {
                            getListFailed(listener);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.toString();
                        getListFailed(listener);
                    }
                }
        );
        // Both requests use 30 retries with the growing timeout described at TIME_OUT.
        request.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, MAX_RETRY, 1.0f));
        mQueue.add(request);
    }

    /**
     * Null or empty input, or an empty target, fails synchronously before any request is queued,
     * so onFailed can run before this method returns. On success, only the first returned
     * translation is delivered.
     */
    public void getTranslation(String input, String target, final RequestListener listener) {
        if (input == null || input.equals("") || ConfigUtils.isEmpty(target)) {
            listener.onFailed();
            return;
        }
        CharsetJsonRequest request = new CharsetJsonRequest(
                getTranslationUrl(input, target),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        TranslationItem item;
                        try {
                            item = new Gson().fromJson(response, TranslationItem.class);
                        } catch (JsonSyntaxException e) {
                            item = null;
                        }

                        // Gson leaves fields that are missing from the JSON as null, so every
                        // level is checked; a body such as {"data":{"translations":[]}} ends in
                        // onFailed.
                        if (item != null && item.getData() != null && item.getData().getTranslations() != null
                                && item.getData().getTranslations().size() > 0) {
                            listener.onSuccess(item.getData().getTranslations().get(0).getTranslatedText());
                        } else {
                            listener.onFailed();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.toString();
                        listener.onFailed();
                    }
                }
        );
        request.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, MAX_RETRY, 1.0f));
        mQueue.add(request);
    }

    private void success() {
    }

    private void failed() {
    }

    /**
     * Falls back to the locally stored language list.
     */
    final void getListFailed(LanguageListRequestListener listener) {
        String json = "";
        try {
            json = FileUtils.readString(context, "language_list");
        } catch (Exception e) {
            e.getMessage();
        }
        LanguageItem item = new Gson().fromJson(json, LanguageItem.class);
        if (item == null || item.getData() == null) {
            listener.onFailed();
        } else {
            listener.finish(item.getData().getLanguages());
        }
    }

    /**
     * the callback listener
     */
    public abstract static class LanguageListRequestListener {
        abstract void onFailed();

        public abstract void finish(List<LanguageItem.DataEntity.LanguagesEntity> languages);
    }

    public abstract static class RequestListener {
        abstract void onSuccess(String result);
        abstract void onFailed();
    }
}

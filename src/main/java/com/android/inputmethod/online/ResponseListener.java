package com.android.inputmethod.online;

/** Given the body of an online list's answer. */
interface ResponseListener {
    /**
     * The body is passed as raw text; parsing is left to the listener.
     */
    void onResponse(String body);
}

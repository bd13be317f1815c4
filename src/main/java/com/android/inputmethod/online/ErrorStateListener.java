package com.android.inputmethod.online;

/** Given the body of an online list's answer. */
interface ErrorStateListener {
    void onResponse(String body);
}

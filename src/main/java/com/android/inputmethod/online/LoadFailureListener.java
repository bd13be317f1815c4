package com.android.inputmethod.online;

/** Told that an online list's request failed. */
interface LoadFailureListener {
    /**
     * No cause is passed, so every failure is handled alike.
     */
    void onLoadFailed();
}

package com.android.inputmethod.latin;

import android.inputmethodservice.InputMethodService;

/** The keyboard service. {@code instance} is the running service, null when none runs. */
public class LatinIME extends InputMethodService {

    public static LatinIME instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }
}

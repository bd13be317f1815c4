package com.android.inputmethod.latin;

/**
 * Told by LatinIME when the keyboard window hides and shows and when the input finishes; each
 * step does nothing unless a subclass overrides it.
 */
public class KeyboardLifecycleListener {

    public void onWindowHidden() {
    }

    public void onWindowShown() {
    }

    public void onFinishInput() {
    }
}

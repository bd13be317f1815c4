package com.android.inputmethod.latin;

/**
 * Whether a dictionary setting is on; TextInputHelper asks it. Nothing in the app implements it.
 */
public interface ConfigState {
    boolean isEnabled();
}

package com.android.inputmethod.latin.settings;

public final class ViewHelperFactory {
}

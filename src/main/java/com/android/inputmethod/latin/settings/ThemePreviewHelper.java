package com.android.inputmethod.latin.settings;

import android.view.View;

/**
 * Gives the view a custom theme's preview picture is drawn from.
 */
public interface ThemePreviewHelper {
    View getPreviewView();
}

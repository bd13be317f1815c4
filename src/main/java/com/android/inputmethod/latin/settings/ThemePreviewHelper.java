package com.android.inputmethod.latin.settings;

import android.view.View;

/**
 * The keyboard preview of the theme editors.
 */
public final class ThemePreviewHelper {
    private final View previewView;

    public ThemePreviewHelper(View previewView) {
        this.previewView = previewView;
    }

    public View getPreviewView() {
        return previewView;
    }
}

package com.android.inputmethod.latin.utils;

import android.content.Context;
import android.content.res.Resources;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.settings.customtheme.CustomThemeItemNew;
import com.lantavel.smiley.R;

/**
 * Sizes of the key area: the full screen width, or the narrower one-hand width, and the height.
 */
public final class KeyboardSizeUtils {
    private KeyboardSizeUtils() {
    }

    public static int getFullKeyboardWidth(Resources res) {
        // The width of the display in its present orientation, so it changes on rotation.
        return res.getDisplayMetrics().widthPixels;
    }

    public static int getKeyboardWidth(Resources res, Context context) {
        int full = getFullKeyboardWidth(res);
        if (EmojiPrefs.isOneHandMode(context)) {
            // min keeps the one-hand width from exceeding a narrow screen, e.g. a 600 px screen
            // with a 700 px dimension gives 600.
            return Math.min(full, res.getDimensionPixelSize(R.dimen.DEFAULT_ONE_HAND_KEYBOARD_WIDTH));
        }
        return full;
    }

    /** The default height, scaled by the key size of the custom theme in use. */
    public static int getKeyboardHeight(Context context) {
        return (int) CustomThemeItemNew.updateThemeSize(getDefaultKeyboardHeight(context.getResources()));
    }

    public static int getDefaultKeyboardHeight(Resources res) {
        return res.getDimensionPixelSize(R.dimen.keyboardHeight);
    }
}

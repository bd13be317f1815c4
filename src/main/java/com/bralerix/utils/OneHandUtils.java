package com.bralerix.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.bralerix.application.IMEApplication;

/**
 * Gives a panel the height of the keys plus the strip when one-hand mode is on.
 */
public final class OneHandUtils {
    /**
     * This is 0 until prepare runs; until then any positive height passes.
     */
    private static int sMinHeight;

    private OneHandUtils() {
    }

    public static boolean isEnabled() {
        return EmojiPrefs.isOneHandMode(IMEApplication.getAppContext());
    }

    /** Reads the smallest height a panel may get: the suggestion strip's. */
    public static void prepare(Context context) {
        sMinHeight = SuggestionStripView.getStripHeight(context);
    }

    public static void adjustView(Context context, View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A height at or below the strip's height is ignored, and so is a view without layout
        // params. In both cases the view keeps its height.
        if (lp != null && height > sMinHeight) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}

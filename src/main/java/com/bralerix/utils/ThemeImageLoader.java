package com.bralerix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.theme.ThemeSettings;
import com.lantavel.smiley.R;

/**
 * Paints the icons and text of the panels above the keys in the panel colour.
 */
public final class ThemeImageLoader {
    private ThemeImageLoader() {
    }

    /**
     * An ImageButton is an ImageView, so it goes through the same path.
     */
    public static void loadButtonIcon(Context context, AttributeSet attrs, int defStyle, ImageButton button,
            int drawableId, int color, int style) {
        loadImageIcon(context, attrs, defStyle, button, drawableId, color, style);
    }

    /** A close-style icon keeps its own colours; others are painted in color. */
    public static void loadImageIcon(Context context, AttributeSet attrs, int defStyle, ImageView view,
            int drawableId, int color, int style) {
        // The style value is compared directly against ThemeSettings.closeIconStyle.
        if (style == ThemeSettings.closeIconStyle) {
            view.setImageResource(drawableId);
        } else {
            // A tinted bitmap replaces the resource drawable, so the colour is fixed until the
            // icon is loaded again.
            view.setImageBitmap(BitmapLoader.loadTinted(context.getResources(), drawableId, color));
        }
    }

    /** An icon painted in the colour resource {@code themeResId} that the bar's style names. */
    public static void loadIcon(Context context, AttributeSet attrs, int defStyle, ImageView view,
            int drawableId, int themeResId, int style) {
        // The colour resource is resolved first. After that the same rule applies: a close-style
        // icon still keeps its own colours.
        loadImageIcon(context, attrs, defStyle, view, drawableId, context.getResources().getColor(themeResId), style);
    }

    public static void applyTextStyle(Context context, AttributeSet attrs, int defStyle, TextView view) {
        // Text always gets candidate_rect_color, whatever the attributes say.
        view.setTextColor(context.getResources().getColor(R.color.candidate_rect_color));
    }
}

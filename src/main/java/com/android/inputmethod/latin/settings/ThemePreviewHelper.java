package com.android.inputmethod.latin.settings;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.font.FontItem;
import com.bralerix.theme.ThemeSettings;
import com.lantavel.smiley.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard preview of the theme editors: its keys (labels and icons) take the theme's look.
 */
public final class ThemePreviewHelper {
    /** Key heights of the sizes 1 to 5, relative to the normal size (3). */
    private static final float[] KEY_SCALES = {0.8f, 0.9f, 1f, 1.1f, 1.2f};

    private final View previewView;
    private final List<View> keys = new ArrayList<View>();
    private final TextView hintView;
    private int mode;
    /**
     * -1 until the first setKeySize records the original key height.
     */
    private int keyHeight = -1;

    public ThemePreviewHelper(View previewView) {
        this.previewView = previewView;
        // Keys are the leaf views under theme_preview_keys; a missing container leaves the list
        // empty.
        collectKeys(previewView.findViewById(R.id.theme_preview_keys));
        hintView = (TextView) previewView.findViewById(R.id.theme_preview_hint);
    }

    private void collectKeys(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectKeys(group.getChildAt(i));
            }
        } else if (view != null) {
            // Only views without children are keys; the groups around them are not.
            keys.add(view);
        }
    }

    public View getPreviewView() {
        return previewView;
    }

    /** 2: the keys are drawn with the drawable given to setKeyBackground. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setKeyBackground(Drawable background) {
        // Only mode 2 uses this background; any other mode, or a null drawable, leaves the keys as
        // they are.
        if (mode != 2 || background == null) {
            return;
        }
        for (View key : keys) {
            // Each key gets its own mutated copy, so a state change on one key's drawable doesn't
            // show on the others.
            key.setBackground(background.getConstantState().newDrawable().mutate());
        }
    }

    /** A built-in theme's key drawable: the keys with labels. */
    public void setKeyDrawable(int resId) {
        for (View key : keys) {
            if (key instanceof TextView) {
                // Only labelled keys (TextViews) take this drawable; the icon keys take the one
                // from setKeyDrawableAlt.
                key.setBackgroundResource(resId);
            }
        }
    }

    /** A built-in theme's drawable of the icon keys. */
    public void setKeyDrawableAlt(int resId) {
        for (View key : keys) {
            if (key instanceof ImageView) {
                key.setBackgroundResource(resId);
            }
        }
    }

    /** A theme package's key, icon and background art: ThemeSettings reads none yet. */
    public void applyKeyStyle(ThemeSettings settings) {
    }

    public void applyIconStyle(ThemeSettings settings) {
    }

    public void applyBackground(ThemeSettings settings) {
    }

    public void setKeyTextColor(int color) {
        for (View key : keys) {
            if (key instanceof TextView) {
                ((TextView) key).setTextColor(color);
            }
        }
    }

    /** The colour of the preview's text field hint. */
    public void setHintTextColor(int color) {
        hintView.setHintTextColor(color);
    }

    public void setIconColor(int color) {
        for (View key : keys) {
            // SRC_IN keeps each icon's shape and alpha and paints it in the given colour.
            if (key instanceof ImageView) {
                ((ImageView) key).setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /** Key height by size, 1 (smallest) to 5 (largest). */
    public void setKeySize(int size) {
        for (View key : keys) {
            ViewGroup.LayoutParams lp = key.getLayoutParams();
            // Recorded once from the first key's height and used for all keys, so sizes never
            // compound: 100 px at size 5 gives 120, then size 1 gives 80.
            if (keyHeight < 0) {
                keyHeight = lp.height;
            }
            // A size outside 1 to 5 throws ArrayIndexOutOfBoundsException; with no keys nothing
            // changes.
            lp.height = (int) (keyHeight * KEY_SCALES[size - 1]);
            key.setLayoutParams(lp);
        }
    }

    /** The key labels' font; null is the default font. */
    public void setFont(FontItem font) {
        // The typeface is created once and shared by every labelled key.
        Typeface face = font == null ? Typeface.DEFAULT : font.createTypeface();
        for (View key : keys) {
            if (key instanceof TextView) {
                ((TextView) key).setTypeface(face);
            }
        }
    }

    /** While the theme's picture is taken, the preview shows the keyboard alone. */
    public void setCaptureMode(boolean capture) {
        // GONE rather than INVISIBLE, so the hint takes no room in the captured picture.
        hintView.setVisibility(capture ? View.GONE : View.VISIBLE);
    }
}

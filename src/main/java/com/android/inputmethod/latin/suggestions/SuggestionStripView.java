package com.android.inputmethod.latin.suggestions;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.plugin.BarPagerView;
import com.android.inputmethod.latin.plugin.EmojiToolbarView;
import com.lantavel.smiley.R;

/**
 * The strip above the keys: the keyboard's toolbar, whose main bar pages to the plugin bars. The
 * heights the keyboard switcher compares for one-hand sizing (keyboard plus strip, chosen and
 * default, per orientation) are kept here.
 */
public final class SuggestionStripView extends LinearLayout {
    /**
     * Static, so every strip instance shares them; nothing in this class writes them.
     */
    public static int sPortraitHeight, sPortraitDefaultHeight, sLandscapeHeight, sLandscapeDefaultHeight;

    public final StripController mStripController = new StripController();
    /** The main bar of the toolbar. */
    public final EmojiToolbarView toolbar;
    /** Hands setting changes (the plugin bars, the emoji recents) to the bars; kept, as preferences hold it weakly. */
    private final SharedPreferences.OnSharedPreferenceChangeListener mPreferenceListener;

    /** Turns the strip's contents on or off. */
    public final class StripController {
        public void setSuggestionsEnabled(boolean enabled) {
            // Sets only the direct children; the strip itself keeps its enabled state.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setEnabled(enabled);
            }
        }

        public void setStripEnabled(boolean enabled) {
            // INVISIBLE rather than GONE, so the strip keeps its height and the keys below do not
            // move.
            setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public SuggestionStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        toolbar = new EmojiToolbarView(context, attrs, R.attr.mainBarStyle, this);
        // The toolbar is handed to the pager, and only the pager is added to the strip, filling
        // it.
        final BarPagerView bars = new BarPagerView(context, attrs, 0, toolbar);
        addView(bars, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPreferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                bars.onPreferenceChanged(key);
            }
        };
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(mPreferenceListener);
    }

    /**
     * The strip's height from resources, not the measured height of any instance.
     */
    public static int getStripHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.suggestions_strip_height);
    }
}

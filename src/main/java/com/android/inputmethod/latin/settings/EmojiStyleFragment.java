/*
 * Shows the emoji style choices in a grid and holds the data that EmojiStyleAdapter and
 * EmojiStyleClickListener read by position. That data is the display names, icons, sample emoji
 * with the view ids they go into, and the static STYLE_PACKAGES values saved as the chosen style.
 * The grid is refreshed on every resume, so a style package installed from the store page shows as
 * selectable when the user returns.
 */
package com.android.inputmethod.latin.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bralerix.inputmethod.analytics.EventLogger;
import com.lantavel.smiley.R;

public final class EmojiStyleFragment extends Fragment {
    public static int defaultStyleIndex = 2;
    /**
     * Value saved for each grid position: index 0 is STYLE_ANDROID, and indexes 1 and 2 are
     * package names that the adapter checks for installation.
     */
    public static String[] STYLE_PACKAGES;
    public static String STYLE_ANDROID;
    public static String STYLE_TWEMOJI;
    public static String STYLE_EMOJIONE;
    SharedPreferences preferences;
    private EmojiStyleAdapter styleAdapter;
    private GridView styleGrid;
    /**
     * emojiViewIds[i] is the TextView that shows emojiSamples[i]; both arrays have twelve entries.
     */
    int[] emojiViewIds;
    String[] emojiSamples;
    /**
     * styleNames and styleIcons are indexed by grid position, in the same order as STYLE_PACKAGES.
     */
    String[] styleNames;
    int[] styleIcons;

    static {
        EmojiStyleFragment.STYLE_ANDROID = "0";
        EmojiStyleFragment.STYLE_TWEMOJI = "1";
        EmojiStyleFragment.STYLE_EMOJIONE = "2";
        EmojiStyleFragment.defaultStyleIndex = 2;
        EmojiStyleFragment.STYLE_PACKAGES = new String[] { EmojiStyleFragment.STYLE_ANDROID, "com.emoji.crickey.twttier", "com.emoji.crickey.emojione" };
    }

    public EmojiStyleFragment() {
        super();
        this.styleNames = new String[] { "Android", "Twemoji", "EmojiOne" };
        this.styleIcons = new int[] { R.drawable.ic_android_style, R.drawable.ic_twitter_style, R.drawable.ic_emojione_style };
        this.emojiSamples = new String[] { "\ud83d\ude00", "\ud83d\ude03", "\ud83d\ude0a", "\u263a", "\ud83d\ude1a", "\ud83d\ude1c", "\ud83d\ude1d", "\ud83d\ude33", "\ud83d\ude12", "\ud83d\ude1e", "\ud83d\ude23", "\ud83d\ude02" };
        this.emojiViewIds = new int[] { R.id.emoji0, R.id.emoji1, R.id.emoji2, R.id.emoji3, R.id.emoji4, R.id.emoji5, R.id.emoji6, R.id.emoji7, R.id.emoji8, R.id.emoji9, R.id.emoji10, R.id.emoji11 };
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.emoji_style_layout, null);
        // preferences is set before the adapter is attached, since getView reads it for every
        // cell.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        this.styleGrid = (GridView)view.findViewById(R.id.style_grid);
        this.styleAdapter = new EmojiStyleAdapter(this);
        this.styleGrid.setAdapter(this.styleAdapter);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventLogger.logEvent(this.getActivity(), "emoji", "show");
        this.styleAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroyView() {
        // Detaching the adapter and dropping these references lets the grid and adapter be
        // released while the fragment instance stays; onCreateView creates them again.
        this.styleGrid.setAdapter(null);
        this.styleGrid = null;
        this.preferences = null;
        this.styleAdapter = null;
        super.onDestroyView();
    }
}

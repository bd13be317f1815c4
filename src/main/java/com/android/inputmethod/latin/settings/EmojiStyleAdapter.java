/*
 * Fills the emoji style grid of EmojiStyleFragment with one cell per style name, reading names,
 * icons, samples and package ids from that fragment's arrays. Each cell marks the style saved in
 * the preferences as selected. For positions 1 and 2, when that style's package is not installed,
 * the cell shows a download icon and a different style icon instead. Taps go to an
 * EmojiStyleClickListener bound to the cell's position, which either saves the choice or opens the
 * store page.
 */
package com.android.inputmethod.latin.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.ikeyboarduirestruct.animation.DeviceUtils;
import com.lantavel.smiley.R;

final class EmojiStyleAdapter extends BaseAdapter {
    final EmojiStyleFragment fragment;

    EmojiStyleAdapter(final EmojiStyleFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        // One cell per style name; styleIcons and STYLE_PACKAGES are indexed by the same position,
        // so they must be at least as long.
        return this.fragment.styleNames.length;
    }

    @Override
    public final Object getItem(final int position) {
        // The item is the boxed position itself; cells read their data from the fragment by index.
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return 0L;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup) {
        View row = view;
        // A recycled row is reused as is; each of its five views is reset below, so nothing
        // carries over from the position it last showed.
        if (view == null) {
            row = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.emoji_style_item_layout, null);
        }
        final ImageView styleIcon = (ImageView)row.findViewById(R.id.style_icon);
        final ImageView selectedIcon = (ImageView)row.findViewById(R.id.selected_icon);
        final ImageView downloadIcon = (ImageView)row.findViewById(R.id.download_icon);
        final TextView styleName = (TextView)row.findViewById(R.id.style_name);
        final ViewGroup sampleLayout = (ViewGroup)row.findViewById(R.id.sample_layout);
        // Samples are filled in every time, but the sample row is hidden just after.
        for (int i = 0; i < this.fragment.emojiSamples.length; ++i) {
            ((TextView)sampleLayout.findViewById(this.fragment.emojiViewIds[i])).setText(this.fragment.emojiSamples[i]);
        }
        sampleLayout.setVisibility(View.INVISIBLE);
        styleIcon.setVisibility(View.VISIBLE);
        styleIcon.setImageResource(this.fragment.styleIcons[position]);
        styleName.setText(this.fragment.styleNames[position]);
        final String savedStyle = EmojiPrefs.getEmojiStyle(this.fragment.preferences);
        selectedIcon.setVisibility(View.VISIBLE);
        downloadIcon.setVisibility(View.GONE);
        // The saved value is compared with STYLE_PACKAGES, so the Android style matches the stored
        // STYLE_ANDROID value and the other two match their package names.
        if (savedStyle.equals(EmojiStyleFragment.STYLE_PACKAGES[position])) {
            selectedIcon.setImageResource(R.drawable.ic_selected);
        }
        else {
            selectedIcon.setImageResource(R.drawable.ic_select);
        }
        // For example, at position 1 with that package absent, the selection mark is hidden and
        // the download mark is shown; position 0 never takes this path.
        if (position == 1 && !DeviceUtils.isPackageInstalled(this.fragment.getActivity(), EmojiStyleFragment.STYLE_PACKAGES[position])) {
            selectedIcon.setVisibility(View.GONE);
            downloadIcon.setVisibility(View.VISIBLE);
            styleIcon.setImageResource(R.drawable.ic_twitter_style_d);
        }
        else if (position == 2 && !DeviceUtils.isPackageInstalled(this.fragment.getActivity(), EmojiStyleFragment.STYLE_PACKAGES[position])) {
            selectedIcon.setVisibility(View.GONE);
            downloadIcon.setVisibility(View.VISIBLE);
            styleIcon.setImageResource(R.drawable.ic_emojione_style_d);
        }
        row.setOnClickListener(new EmojiStyleClickListener(this, position));
        return row;
    }
}

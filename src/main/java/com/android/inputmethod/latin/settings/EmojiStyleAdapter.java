package com.android.inputmethod.latin.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.ikeyboarduirestruct.animation.DeviceUtils;
import com.lantavel.smiley.R;

/**
 * One row per style; the selected mark compares the saved style with STYLE_PACKAGES.
 */
final class EmojiStyleAdapter extends BaseAdapter {
    final EmojiStyleFragment fragment;

    EmojiStyleAdapter(final EmojiStyleFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return this.fragment.styleNames.length;
    }

    @Override
    public final Object getItem(final int n) {
        // Items are identified only by position; ids are unused.
        return n;
    }

    @Override
    public final long getItemId(final int n) {
        return 0L;
    }

    @Override
    public final View getView(final int n, final View view, final ViewGroup viewGroup) {
        View inflate = view;
        if (view == null) {
            inflate = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.emoji_style_item_layout, null);
        }
        final ImageView imageView = (ImageView)inflate.findViewById(R.id.style_icon);
        final ImageView imageView2 = (ImageView)inflate.findViewById(R.id.selected_icon);
        final ImageView imageView3 = (ImageView)inflate.findViewById(R.id.download_icon);
        final TextView textView = (TextView)inflate.findViewById(R.id.style_name);
        final ViewGroup viewGroup2 = (ViewGroup)inflate.findViewById(R.id.sample_layout);
        // Samples are filled in every time, but the sample row is hidden just after (4 is
        // INVISIBLE).
        for (int i = 0; i < this.fragment.emojiSamples.length; ++i) {
            ((TextView)viewGroup2.findViewById(this.fragment.emojiViewIds[i])).setText((CharSequence)this.fragment.emojiSamples[i]);
        }
        viewGroup2.setVisibility(4);
        imageView.setVisibility(0);
        imageView.setImageResource(this.fragment.styleIcons[n]);
        textView.setText((CharSequence)this.fragment.styleNames[n]);
        final String j = EmojiPrefs.getEmojiStyle(this.fragment.preferences);
        // Visibility is reset on every call because recycled views can still carry the download
        // state of another row.
        imageView2.setVisibility(0);
        imageView3.setVisibility(8);
        if (j.equals(EmojiStyleFragment.STYLE_PACKAGES[n])) {
            imageView2.setImageResource(R.drawable.ic_selected);
        }
        else {
            imageView2.setImageResource(R.drawable.ic_select);
        }
        // Positions 1 and 2 are add-on packs; when missing, the select mark is swapped for a
        // download icon and a greyed icon.
        if (n == 1 && !DeviceUtils.isPackageInstalled(this.fragment.getActivity(), EmojiStyleFragment.STYLE_PACKAGES[n])) {
            imageView2.setVisibility(8);
            imageView3.setVisibility(0);
            imageView.setImageResource(R.drawable.ic_twitter_style_d);
        }
        else if (n == 2 && !DeviceUtils.isPackageInstalled(this.fragment.getActivity(), EmojiStyleFragment.STYLE_PACKAGES[n])) {
            imageView2.setVisibility(8);
            imageView3.setVisibility(0);
            imageView.setImageResource(R.drawable.ic_emojione_style_d);
        }
        inflate.setOnClickListener((View.OnClickListener)new EmojiStyleClickListener(this, n));
        return inflate;
    }
}

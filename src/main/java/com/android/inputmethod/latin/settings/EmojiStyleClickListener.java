/*
 * Handles a tap on one emoji style cell. For positions 1 or 2 whose package is not installed, it
 * opens that package's store page; otherwise it makes that style the current one. Each branch logs
 * an "emoji" event with the style's name.
 */
package com.android.inputmethod.latin.settings;

import android.view.View;

import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.inputmethod.keyboard.emoji.EmojiView;
import com.bralerix.utils.BrowserUtils;
import com.bralerix.ikeyboarduirestruct.animation.DeviceUtils;

final class EmojiStyleClickListener implements View.OnClickListener {
    final EmojiStyleAdapter adapter;
    final int position;

    EmojiStyleClickListener(final EmojiStyleAdapter adapter, final int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // Same install check as EmojiStyleAdapter.getView, so a cell showing the download icon
        // leads to the store.
        if ((this.position == 1 && !DeviceUtils.isPackageInstalled(this.adapter.fragment.getActivity(), EmojiStyleFragment.STYLE_PACKAGES[this.position])) || (this.position == 2 && !DeviceUtils.isPackageInstalled(this.adapter.fragment.getActivity(), EmojiStyleFragment.STYLE_PACKAGES[this.position]))) {
            BrowserUtils.openStorePage(this.adapter.fragment.getActivity(), EmojiStyleFragment.STYLE_PACKAGES[this.position]);
            EventLogger.logParamEvent(this.adapter.fragment.getActivity(), "emoji", "emoji_download", "n", this.adapter.fragment.styleNames[this.position]);
        }
        else {
            // The style is saved to preferences and mirrored into the EmojiPrefs static fields
            // before the shared EmojiView cache is cleared; notifyDataSetChanged then makes
            // getView re-read the saved style for every cell.
            EmojiPrefs.setEmojiStyle(this.adapter.fragment.getActivity(), EmojiStyleFragment.STYLE_PACKAGES[this.position]);
            EmojiPrefs.emojiStyle = EmojiStyleFragment.STYLE_PACKAGES[this.position];
            EmojiPrefs.emojiStyleChanged = true;
            EmojiView.clearSharedCache();
            this.adapter.notifyDataSetChanged();
            EventLogger.logParamEvent(this.adapter.fragment.getActivity(), "emoji", "emoji_apply", "n", this.adapter.fragment.styleNames[this.position]);
        }
    }
}

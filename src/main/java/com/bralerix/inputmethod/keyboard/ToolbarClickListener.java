/*
 * Routes icon-bar clicks to one of three actions, with each left/right id pair sharing one branch.
 * The clipboard ids flip the stored one-hand side and animate the input view across;
 * `SlideAnimationListener` finishes the layout afterwards. The drawpad ids toggle one-hand mode
 * and restart input immediately. The ime ids replace the owner's `StatsCollector`. All state is
 * read from and written to the owning `KeyboardSwitcher`.
 */
package com.bralerix.inputmethod.keyboard;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.android.inputmethod.latin.utils.KeyboardSizeUtils;
import com.lantavel.smiley.R;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.inputmethod.keyboard.emoji.EmojiContainerView;
import com.bralerix.stats.StatsCollector;

/**
 * Handles the icon-bar buttons on both sides of the keys, each left/right pair sharing one branch.
 */
final class ToolbarClickListener implements View.OnClickListener {
    final KeyboardSwitcher owner;

    ToolbarClickListener(KeyboardSwitcher keyboardSwitcher) {
        this.owner = keyboardSwitcher;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.icon_clipboard || view.getId() == R.id.icon_clipboard_right) {
            EventLogger.logEvent();
            SlideAnimationListener listener = new SlideAnimationListener(this);
            // The suggestion state is updated before the side preference changes and before the
            // slide starts.
            this.owner.updateSuggestionState();
            // Slide the input view towards the other side of the screen
            if (EmojiPrefs.getOneHandSide(this.owner.mThemedContext) == 1) {
                EmojiPrefs.setOneHandSideRight(this.owner.mThemedContext);
                // The target offset is the screen measure from KeyboardSizeUtils.getFullKeyboardWidth minus the container width, so
                // the keyboard ends flush against the far edge.
                KeyboardSwitcher.startSlideAnimation(this.owner.mInputView, -this.owner.mThemedContext.getResources().getDimensionPixelSize(R.dimen.one_hand_bar), KeyboardSizeUtils.getFullKeyboardWidth(this.owner.mResources) - this.owner.mKeyboardContainer.getWidth(), listener);
            } else {
                EmojiPrefs.setOneHandSideLeft(this.owner.mThemedContext);
                // The mirror case slides from the bar width towards `-getX()`, which moves the
                // container back to x = 0.
                KeyboardSwitcher.startSlideAnimation(this.owner.mInputView, this.owner.mThemedContext.getResources().getDimensionPixelSize(R.dimen.one_hand_bar), -this.owner.mKeyboardContainer.getX(), listener);
            }
        } else if (view.getId() == R.id.icon_drawpad || view.getId() == R.id.icon_drawpad_right) {
            EventLogger.logEvent();
            if (EmojiPrefs.isOneHandMode(owner.mThemedContext)) {
                EmojiPrefs.setOneHandMode(owner.mThemedContext, Boolean.valueOf(false));
            } else {
                EmojiPrefs.setOneHandMode(owner.mThemedContext, Boolean.valueOf(true));
            }
            // The flag is set before `onStartInputView` so the restart sees that the mode changed.
            // Passing `false` treats the restart as a fresh start.
            LatinIME.sOneHandModeChanged = true;
            owner.mLatinIme.onStartInputView(owner.mLatinIme.getCurrentInputEditorInfo(), false);
            owner.updateLayoutParams();
            owner.updateIconBarVisibility();
            // Layout and input view are refreshed right away here, because this branch has no
            // animation to wait for.
            KeyboardSwitcher.getInstance().setInputViewInternal();
            if (owner.mEmojiContainer != null) {
                EmojiContainerView emojiContainerView = owner.mEmojiContainer;
                KeyboardSizeUtils.getKeyboardWidth(owner.mThemedContext.getResources(), owner.mThemedContext);
                // This runs only when an emoji container exists; `onHide` is called statically on
                // the class.
                EmojiContainerView.onHide();
            }
        } else if (view.getId() == R.id.icon_ime || view.getId() == R.id.icon_ime_right) {
            EventLogger.logEvent();
            // Each tap builds a new collector and replaces the previous reference.
            owner.mStatsCollector = new StatsCollector(owner.mLatinIme, owner.mMainKeyboardView);
        }
    }
}

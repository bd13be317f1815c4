package com.bralerix.inputmethod.keyboard;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.d.x;
import com.android.inputmethod.latin.settings.cj;
import com.lantavel.smiley.R;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.inputmethod.keyboard.emoji.EmojiContainerView;
import com.bralerix.stats.StatsCollector;

/**
 * Handles the toolbar buttons on both the main and symbols layouts, each pair sharing one branch.
 */
final class ToolbarClickListener implements View.OnClickListener {
    final KeyboardSwitcher owner;

    ToolbarClickListener(KeyboardSwitcher keyboardSwitcher) {
        this.owner = keyboardSwitcher;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.main_keyboard_emoji_button || view.getId() == R.id.main_keyboard_emoji_button_symbols) {
            EventLogger.logEvent();
            SlideAnimationListener listener = new SlideAnimationListener(this);
            // Runs before the slide starts so suggestion state is current while the input view
            // moves.
            this.owner.updateSuggestionState();
            // Slide the input view towards the other side of the screen
            if (cj.e(this.owner.mThemedContext) == 1) {
                cj.g(this.owner.mThemedContext);
                // The target offset is the screen measure from x.a minus the container width, so
                // the keyboard ends flush against the far edge.
                KeyboardSwitcher.startSlideAnimation(this.owner.mInputView, -this.owner.mThemedContext.getResources().getDimensionPixelSize(2131230966), x.a(this.owner.mResources) - this.owner.mKeyboardContainer.getWidth(), listener);
            } else {
                cj.f(this.owner.mThemedContext);
                // Negating the container's current x brings it back to zero.
                KeyboardSwitcher.startSlideAnimation(this.owner.mInputView, this.owner.mThemedContext.getResources().getDimensionPixelSize(2131230966), -this.owner.mKeyboardContainer.getX(), listener);
            }
        } else if (view.getId() == R.id.main_keyboard_custom_icon_button || view.getId() == R.id.main_keyboard_custom_icon_button_symbols) {
            EventLogger.logEvent();
            // Flips the stored flag so each click toggles it.
            if (cj.d(owner.mThemedContext)) {
                cj.b(owner.mThemedContext, Boolean.valueOf(false));
            } else {
                cj.b(owner.mThemedContext, Boolean.valueOf(true));
            }
            LatinIME.d_3 = true;
            // Restarts the input view with the current editor info so the new flag takes effect
            // before layout is refreshed.
            owner.mLatinIme.onStartInputView(owner.mLatinIme.getCurrentInputEditorInfo(), false);
            owner.updateLayoutParams();
            owner.updateIconBarVisibility();
            KeyboardSwitcher.getInstance().setInputViewInternal();
            // The emoji container may not have been created yet, so it is only hidden when
            // present.
            if (owner.mEmojiContainer != null) {
                EmojiContainerView emojiContainerView = owner.mEmojiContainer;
                x.a(owner.mThemedContext.getResources(), owner.mThemedContext);
                EmojiContainerView.onHide();
            }
        } else if (view.getId() == R.id.main_keyboard_google_icon || view.getId() == R.id.main_keyboard_google_icon_symbols) {
            EventLogger.logEvent();
            owner.mStatsCollector = new StatsCollector(owner.mLatinIme, owner.mMainKeyboardView);
        }
    }
}

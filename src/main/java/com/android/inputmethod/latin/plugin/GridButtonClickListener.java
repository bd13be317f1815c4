/*
 * Opens the paged grid popup over the keyboard when the toolbar's grid button is tapped, reusing
 * the toolbar's popup if one exists. Nothing happens while suggestions are hidden, while the popup
 * is already showing, or before the toolbar has a keyboard view. On opening, the grid button turns
 * 45 degrees, which EmojiToolbarView.resetGridButtonRotation reverses.
 */
package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.bralerix.inputmethod.keyboard.KeyboardSwitcher;
import com.bralerix.inputmethod.analytics.EventLogger;

final class GridButtonClickListener implements View.OnClickListener {
    final Context context;
    final SuggestionStripView suggestionStrip;
    final EmojiToolbarView toolbar;

    GridButtonClickListener(final EmojiToolbarView toolbar, final Context context,
                            final SuggestionStripView stripView) {
        this.toolbar = toolbar;
        this.context = context;
        this.suggestionStrip = stripView;
    }

    @Override
    public final void onClick(final View v) {
        if (KeyboardSwitcher.getInstance().isSuggestionHidden() || v == null) {
            return;
        }
        // A popup that exists but was dismissed is shown again rather than rebuilt.
        if (toolbar.gridPopup == null || !toolbar.gridPopup.isShowing()) {

            if (toolbar.keyboardView != null) {
                if (toolbar.gridPopup == null) {
                    toolbar.gridPopup = com.bralerix.ikeyboarduirestruct.
                            pageddragdropgrid.PagedGridPopup.
                            create(context, suggestionStrip);

                }
                toolbar.gridPopup.show(toolbar.keyboardView);

                EventLogger.log();
                EventLogger.log();

                RotateAnimation ra = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                ra.setDuration(250);
                ra.setInterpolator(new LinearInterpolator());
                // setFillAfter keeps the button at 45 degrees after the 250 ms animation ends,
                // until resetGridButtonRotation turns it back.
                ra.setFillAfter(true);
                toolbar.gridButton.clearAnimation();
                toolbar.gridButton.startAnimation(ra);

                if (toolbar.latinIme != null)
                    EventLogger.logIme(toolbar.latinIme);
            }
        }
    }
}

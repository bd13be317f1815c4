/*
 * Applies the new one-hand layout once the slide animation finishes. It clears the animation,
 * updates layout and icon bar, then rebuilds the input view.
 */
package com.bralerix.inputmethod.keyboard;

import android.view.animation.Animation;

final class SlideAnimationListener implements Animation.AnimationListener {
    final ToolbarClickListener clickListener;

    SlideAnimationListener(ToolbarClickListener toolbarClickListener) {
        this.clickListener = toolbarClickListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The animation is cleared before the layout changes, so the old animated offset is not
        // applied on top of the new position.
        this.clickListener.owner.mInputView.clearAnimation();
        this.clickListener.owner.updateLayoutParams();
        this.clickListener.owner.updateIconBarVisibility();
        KeyboardSwitcher.getInstance().setInputViewInternal();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Static helpers that play short press, scale and bounce effects on views. playPress reuses one
 * view AnimationSet built once in the static block. playScale and playBounce build a new property
 * animator on every call, so several views can run them independently.
 */
package com.bralerix.ikeyboarduirestruct.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

public final class ViewAnimations {

    /**
     * Shared by every playPress call, so all views start the same AnimationSet instance.
     */
    private static AnimationSet animationSet;
    private static AlphaAnimation alphaAnimation;
    private static ScaleAnimation scaleAnimation;

    static
    {
        // Scales only vertically, from 80% to full height, pivoting at the horizontal centre and
        // the bottom edge of the view.
        scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        // true makes both child animations use the set's interpolator, which is assigned below.
        animationSet = new AnimationSet(true);
        ViewAnimations.animationSet.addAnimation(ViewAnimations.scaleAnimation);
        ViewAnimations.animationSet.addAnimation(ViewAnimations.alphaAnimation);
        ViewAnimations.animationSet.setInterpolator(new OvershootInterpolator());
        // Half the system long-press timeout, e.g. 250 ms when the timeout is 500 ms, so the press
        // effect ends well before a long press registers.
        ViewAnimations.animationSet.setDuration(ViewConfiguration.getLongPressTimeout() / 2);
    }

    public static void playPress(final View view) {
        view.startAnimation(ViewAnimations.animationSet);
    }

    /**
     * Grows the view to 110% and back over 500 ms; the listener is optional and, when given,
     * receives the animator's start and end callbacks.
     */
    public static void playScale(final View view, final Animator.AnimatorListener animatorListener) {
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", new float[] { 1.0f, 1.1f, 1.0f }), PropertyValuesHolder.ofFloat("scaleY", new float[] { 1.0f, 1.1f, 1.0f }));
        animator.setDuration(500L);
        animator.setInterpolator(new OvershootInterpolator());
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    /**
     * Same motion as playScale but peaks at 140% and takes no listener.
     */
    public static void playBounce(final View view) {
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", new float[] { 1.0f, 1.4f, 1.0f }), PropertyValuesHolder.ofFloat("scaleY", new float[] { 1.0f, 1.4f, 1.0f }));
        animator.setDuration(500L);
        animator.setInterpolator(new OvershootInterpolator());
        animator.start();
    }

}

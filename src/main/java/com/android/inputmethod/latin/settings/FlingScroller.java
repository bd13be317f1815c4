/*
 * Drives an Android OverScroller on the x axis only. Each call passes the caller's x values
 * through and fixes every y start, distance, bound and overscroll at 0, so callers deal only in
 * horizontal positions. One scroller instance is held at a time, and setting an interpolator swaps
 * it out.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

/** The horizontal list's scroller: the platform's OverScroller on the x axis alone. */
final class FlingScroller {
    private final Context context;
    private OverScroller scroller;

    FlingScroller(Context context) {
        this.context = context;
        this.scroller = new OverScroller(context);
    }

    /** Null is the scroller's own deceleration. */
    void setInterpolator(Interpolator interpolator) {
        // Replacing the scroller drops the old instance's position and any fling or scroll still
        // running on it.
        scroller = new OverScroller(context, interpolator);
    }

    void fling(int start, int velocity, int otherVelocity, int min, int max, int overScroll) {
        scroller.fling(start, 0, velocity, otherVelocity, min, max, 0, 0, overScroll, 0);
    }

    void startScroll(int start, int distance, int duration) {
        scroller.startScroll(start, 0, distance, 0, duration);
    }

    boolean springBack(int scrollX) {
        return scroller.springBack(scrollX, 0, 0, 0, 0, 0);
    }

    void notifyHorizontalEdgeReached(int scrollX, int overScroll) {
        scroller.notifyHorizontalEdgeReached(scrollX, 0, overScroll);
    }

    /** True while a scroll moves the way {@code velocity} points. */
    boolean isScrollingInDirection(float velocity) {
        // For example, a scroll from startX 0 to finalX 300 has sign +1, so a velocity of 500
        // matches and -500 does not. A zero velocity has signum 0 and matches only a scroll whose
        // final x equals its start.
        return !scroller.isFinished()
                && Math.signum(velocity) == Math.signum(scroller.getFinalX() - scroller.getStartX());
    }

    boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    int getCurrX() {
        return scroller.getCurrX();
    }

    float getCurrVelocity() {
        return scroller.getCurrVelocity();
    }

    void abortAnimation() {
        scroller.abortAnimation();
    }

    boolean isFinished() {
        return scroller.isFinished();
    }
}

/*
 * Polls the list's VelocityTracker every 40 ms during a fling. When the finger's speed drops below
 * minimumVelocity or runs against the scroller's direction, it ends the fling, sets touchMode 3
 * and reports scroll state 1. With no tracker, or with activePointerId -1, it stops polling and
 * leaves the fling alone.
 */
package com.android.inputmethod.latin.settings;

import android.view.VelocityTracker;

final class FlingVelocityChecker implements Runnable {
    final FlingRunnable flinger;

    FlingVelocityChecker(FlingRunnable flingRunnable) {
        this.flinger = flingRunnable;
    }

    @Override
    public final void run() {
        int activePointerId = flinger.listView.activePointerId;
        VelocityTracker velocityTracker = flinger.listView.velocityTracker;
        FlingScroller scroller = flinger.scroller;
        if (velocityTracker != null && activePointerId != -1) {
            velocityTracker.computeCurrentVelocity(1000, flinger.listView.maximumVelocity);
            // Units are pixels per second, capped at maximumVelocity; the sign is flipped before
            // the direction check.
            float xVelocity = -velocityTracker.getXVelocity(activePointerId);
            if (Math.abs(xVelocity) < flinger.listView.minimumVelocity ||
                    !scroller.isScrollingInDirection(xVelocity)) {
                flinger.endFling();
                flinger.listView.touchMode = 3;
                flinger.listView.reportScrollStateChange(1);
                return;
            }
            flinger.listView.postDelayed(this, 40);
        }
    }
}

/*
 * Moves AbsHListView horizontally as one runnable that reposts itself through the list's
 * viewHelper each frame. In touchMode 4, set by startFling and startScroll, run turns
 * FlingScroller positions into trackMotionScroll calls. In touchMode 6, set by startOverFling and
 * continueFling, run moves scrollX through overScrollXClamped. touchMode picks the branch on every
 * frame, and endFling returns it to -1 and removes this runnable and the velocity check from the
 * queue.
 */
package com.android.inputmethod.latin.settings;

import android.view.View;

final class FlingRunnable implements Runnable {
    final AbsHListView listView;
    /**
     * FlingVelocityChecker bound to this runnable; scheduleVelocityCheck posts it and endFling
     * removes it.
     */
    private final Runnable velocityCheck;
    /**
     * Scroller X from the previous frame. Each frame moves the list by targetScroll minus the new
     * X, then stores the new X here.
     */
    private int targetScroll;
    final FlingScroller scroller;

    FlingRunnable(AbsHListView view) {
        this.listView = view;
        this.velocityCheck = new FlingVelocityChecker(this);
        this.scroller = new FlingScroller(view.getContext());
    }

    final void continueFling() {
        // A true springBack keeps bouncing in touchMode 6 on the next frame; false settles the
        // list at -1 and reports scroll state 0.
        if (scroller.springBack(listView.getScrollX())) {
            listView.touchMode = 6;
            listView.invalidate();
            listView.viewHelper.postRunnable(this);
            return;
        }
        listView.touchMode = -1;
        listView.reportScrollStateChange(0);
    }

    final void startFling(int velocity) {
        int startScroll;
        // The scroller starts at Integer.MAX_VALUE for a negative velocity and at 0 otherwise, so
        // its X can travel in the fling direction; only frame-to-frame differences reach the list.
        // For example, velocity -3000 makes X fall from Integer.MAX_VALUE, which gives positive
        // deltas.
        if (velocity < 0) {
            startScroll = Integer.MAX_VALUE;
        } else {
            startScroll = 0;
        }
        targetScroll = startScroll;
        scroller.setInterpolator(null);
        scroller.fling(startScroll, velocity, 0, 0, Integer.MAX_VALUE, 0);
        listView.touchMode = 4;
        listView.viewHelper.postRunnable(this);
    }

    final void startScroll(int distance, int duration, boolean linear) {
        int startScroll;
        if (distance < 0) {
            startScroll = Integer.MAX_VALUE;
        } else {
            startScroll = 0;
        }
        targetScroll = startScroll;
        scroller.setInterpolator(linear ? AbsHListView.linearInterpolator : null);
        scroller.startScroll(startScroll, distance, duration);
        listView.touchMode = 4;
        listView.viewHelper.postRunnable(this);
    }

    final void endFling() {
        listView.touchMode = -1;
        // Both runnables are removed, so no queued frame or velocity check runs after the reset.
        listView.removeCallbacks(this);
        listView.removeCallbacks(velocityCheck);
        listView.reportScrollStateChange(0);
        listView.clearScrollingCache();
        scroller.abortAnimation();
        AbsHListView.clearOverScroll(listView);
    }

    /**
     * Starts from the current scrollX and leaves targetScroll unchanged, since the touchMode 6
     * branch of run reads scrollX instead.
     */
    final void startOverFling(int initialVelocity) {

        scroller.setInterpolator(null);
        scroller.fling(listView.getScrollX(), initialVelocity, 0,
                Integer.MIN_VALUE, 0, listView.getWidth());
        listView.touchMode = 6;
        listView.invalidate();
        listView.viewHelper.postRunnable(this);
    }

    final void scheduleVelocityCheck() {
        listView.postDelayed(velocityCheck, 40);
    }

    @Override
    public final void run() {
        switch (listView.touchMode) {
            case 3:
                // A finished scroller returns here without endFling, so touchMode stays 3.
                if (scroller.isFinished()) {
                    return;
                }
                // An unfinished scroll continues as a fling.
            case 4:
                // Layout runs first so the children read below reflect the changed data.
                if (listView.dataChanged) {
                    listView.layoutChildren();
                }
                // With no items or no children there is no child to anchor the move, so the fling
                // ends.
                if (listView.itemCount == 0 || listView.getChildCount() == 0) {
                    endFling();
                } else {
                    boolean isFling = scroller.computeScrollOffset();
                    int currentX = scroller.getCurrX();
                    // Example: targetScroll 1000 and currentX 940 give delta 60, which takes the
                    // first-child branch.
                    int delta = targetScroll - currentX;

                    if (delta > 0) {
                        listView.motionPosition = listView.firstPosition;
                        View firstChild = listView.getChildAt(0);
                        listView.motionViewOriginalLeft = firstChild.getLeft();
                        // One frame moves at most the inner width minus 1: width 500 with padding
                        // 10 on each side caps a delta of 700 at 479.
                        delta = Math.min(listView.getWidth() -
                                listView.getPaddingRight() -
                                listView.getPaddingLeft() - 1, delta);
                    } else {
                        int lastIndex = listView.getChildCount() - 1;
                        listView.motionPosition = lastIndex + listView.firstPosition;
                        View lastChild = listView.getChildAt(lastIndex);
                        listView.motionViewOriginalLeft = lastChild.getLeft();
                        delta = Math.max(-(listView.getWidth() -
                                listView.getPaddingRight() -
                                listView.getPaddingLeft() - 1), delta);
                    }

                    View motionView = listView.getChildAt(listView.motionPosition - listView.firstPosition);
                    int oldLeft = 0;
                    if (motionView != null) {
                        oldLeft = motionView.getLeft();
                    }
                    boolean atEdge = false;

                    boolean scrolled = listView.trackMotionScroll(delta, delta);
                    if (scrolled) {
                        // A true result with a nonzero delta sends the rest of this frame into the
                        // edge branch.
                        atEdge = delta != 0;
                    }

                    if (atEdge) {
                        if (motionView != null) {
                            // The part of delta the motion view did not move goes to overscroll:
                            // delta 60 with the view moving 45 gives -15.
                            int overScroll = -(delta -
                                    (motionView.getLeft() - oldLeft));
                            AbsHListView.overScrollX(listView, overScroll,
                                    listView.getScrollX(), listView.overflingDistance);
                        }
                        // A non-fling scroll that reaches this point is neither reposted nor
                        // ended, and keeps its touchMode.
                        if (isFling) {
                            scroller.notifyHorizontalEdgeReached(listView.getScrollX(), listView.overflingDistance);
                            int mode = listView.getOverScrollMode();
                            // The fling keeps bouncing in mode 6 with edge glow only under
                            // OVER_SCROLL_ALWAYS, or under IF_CONTENT_SCROLLS when contentFits
                            // returns false. Otherwise it stops at -1.
                            if (mode != View.OVER_SCROLL_ALWAYS &&
                                    (mode != View.OVER_SCROLL_IF_CONTENT_SCROLLS ||
                                            AbsHListView.contentFits(listView))) {
                                listView.touchMode = -1;
                                if (listView.positionScroller != null) {
                                    listView.positionScroller.stop();
                                }
                            } else {
                                listView.touchMode = 6;
                                int velocity = (int) scroller.getCurrVelocity();
                                if (delta > 0) {
                                    listView.edgeGlowLeft.onAbsorb(velocity);
                                } else {
                                    listView.edgeGlowRight.onAbsorb(velocity);
                                }
                            }

                            listView.invalidate();
                            listView.viewHelper.postRunnable(this);
                        }
                    } else if (!isFling || atEdge) {
                        endFling();
                    } else {
                        if (scrolled) {
                            listView.invalidate();
                        }

                        targetScroll = currentX;
                        listView.viewHelper.postRunnable(this);
                    }
                }
                break;

            case 6:
                // The bounce ends when computeScrollOffset returns false; otherwise scrollX
                // follows the scroller's X through overScrollXClamped.
                if (!scroller.computeScrollOffset()) {
                    endFling();
                } else {
                    int oldX = listView.getScrollX();
                    int newX = scroller.getCurrX();
                    if (AbsHListView.overScrollXClamped(listView, newX - oldX, oldX, listView.overflingDistance)) {
                        // A clamped step that crosses zero becomes a fresh fling. Going from oldX
                        // -20 to newX 5 keeps the velocity's sign, while going from oldX 20 to
                        // newX -5 negates it.
                        boolean up = oldX <= 0 && newX > 0;
                        boolean down = oldX >= 0 && newX < 0;
                        if (up || down) {
                            int velocity = (int) scroller.getCurrVelocity();
                            if (down) {
                                velocity = -velocity;
                            }
                            scroller.abortAnimation();
                            startFling(velocity);
                        } else {
                            continueFling();
                        }
                    } else {
                        listView.invalidate();
                        listView.viewHelper.postRunnable(this);
                    }
                }
                return;

            // Any other touchMode ends the fling.
            default:
                endFling();
                return;
        }
    }
}

package com.bralerix.inputmethod.keyboard.internal;

/**
 * One frame of a ScrollKeyboardView's fling: moves the view to the scroller's place and comes
 * back on the next frame until the scroller has finished.
 */
final class ScrollRunnable implements Runnable {
    private final ScrollKeyboardView view;

    ScrollRunnable(ScrollKeyboardView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Once the scroller reports finished, the runnable stops reposting. postOnAnimation runs
        // it again on the next frame.
        if (view.scroller.computeScrollOffset()) {
            view.scrollTo(view.scroller.getCurrX(), view.scroller.getCurrY());
            view.postOnAnimation(this);
        }
    }
}

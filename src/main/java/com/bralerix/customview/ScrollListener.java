package com.bralerix.customview;

/** Told the vertical scroll position of a ScrollListenerView each time it scrolls. */
public interface ScrollListener {
    /**
     * y is the vertical scroll offset in pixels, 0 at the top.
     */
    void onScroll(int y);
}

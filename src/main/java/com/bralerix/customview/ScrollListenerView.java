/*
 * Forwards every vertical scroll offset of a ScrollView to one optional ScrollListener. The
 * platform calls onScrollChanged after a scroll, and only the new top offset t is passed on.
 */
package com.bralerix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that tells its listener its scroll position. */
public class ScrollListenerView extends ScrollView {
    private ScrollListener scrollListener;

    public ScrollListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolls go unreported.
        if (scrollListener != null) {
            scrollListener.onScroll(t);
        }
    }
}

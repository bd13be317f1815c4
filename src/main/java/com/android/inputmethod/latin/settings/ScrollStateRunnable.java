/*
 * Only when cachingStarted is set, clears both caching flags on an AbsHListView, calls its disable
 * helpers and redraws unless it always draws with cache.
 */
package com.android.inputmethod.latin.settings;

import android.view.ViewGroup;

final class ScrollStateRunnable implements Runnable
{
    final AbsHListView listView;

    ScrollStateRunnable(AbsHListView absHListView)
    {
        this.listView = absHListView;
    }

    @Override
    public final void run()
    {
        if (this.listView.cachingStarted)
        {
            this.listView.cachingActive = false;
            this.listView.cachingStarted = false;
            AbsHListView.disableChildrenDrawnWithCache(this.listView);
            // E.g. PERSISTENT_ALL_CACHES (3) includes the scrolling bit (2), so the second helper
            // is skipped.
            if ((this.listView.getPersistentDrawingCache() & ViewGroup.PERSISTENT_SCROLLING_CACHE) == 0)
            {
                AbsHListView.disableChildrenDrawingCache(this.listView);
            }
            if (!this.listView.isAlwaysDrawnWithCacheEnabled())
            {
                this.listView.invalidate();
            }
        }
    }
}

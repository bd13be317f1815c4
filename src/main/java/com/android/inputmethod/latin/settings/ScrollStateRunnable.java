package com.android.inputmethod.latin.settings;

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
        // Does nothing unless caching began; the flags are cleared before the cache calls.
        if (this.listView.cachingStarted)
        {
            AbsHListView view = this.listView;
            view.cachingActive = false;
            this.listView.cachingStarted = false;
            AbsHListView.access$2700(this.listView);
            // Bit 2 of the persistent drawing cache flags decides whether the second cache call is
            // skipped.
            if ((this.listView.getPersistentDrawingCache() & 2) == 0)
            {
                AbsHListView.access$2800(this.listView);
            }
            // Redraws so the list stops drawing from its cache.
            if (!this.listView.isAlwaysDrawnWithCacheEnabled())
            {
                this.listView.invalidate();
            }
        }
    }
}

/*
 * Rebinds the visible rows when the list comes to rest, because FontListAdapter binds rows without
 * previews while a scroll is under way. The last state is kept in the fragment's scrollState so
 * only a change to idle triggers it.
 */
package com.android.inputmethod.latin.settings;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class FontScrollListener extends RecyclerView.OnScrollListener
{
    final FontSettingsFragment fragment;

    FontScrollListener(FontSettingsFragment fontSettingsFragment)
    {
        this.fragment = fontSettingsFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is SCROLL_STATE_IDLE; comparing with the stored state fires this once per stop.
        if (newState == 0 && this.fragment.scrollState != newState && recyclerView.getAdapter() != null)
        {
            if (recyclerView.getLayoutManager() != null)
            {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                // E.g. first 4 and last 9 rebind 6 rows from 4; the cast holds for the fragment's
                // GridLayoutManager, a LinearLayoutManager subclass.
                int lastPos = layoutManager.findLastVisibleItemPosition();
                recyclerView.getAdapter().notifyItemRangeChanged(firstPos, lastPos - firstPos + 1);
            }
        }
        this.fragment.scrollState = newState;
    }
}

package com.android.inputmethod.latin.settings;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.di;

/**
 * Rebinds the visible rows once scrolling settles.
 */
final class FontScrollListener extends di
{
    final FontSettingsFragment fragment;

    FontScrollListener(FontSettingsFragment fontSettingsFragment)
    {
        this.fragment = fontSettingsFragment;
    }

    @Override
    public final void a(RecyclerView recyclerView, int i)
    {
        super.a(recyclerView, i);
        // Acts only on a change into state 0, the idle state, and only when an adapter is
        // attached.
        if (i == 0 && this.fragment.scrollState != i && recyclerView.a() != null)
        {
            if (recyclerView.b() != null)
            {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.b();
                int firstPos = layoutManager.k();
                int lastPos = layoutManager.m();
                // The count is inclusive, e.g. rows 4 to 9 give count 6.
                recyclerView.a().a(firstPos, lastPos - firstPos + 1);
            }
        }
        // Recorded every time, so the next callback can detect the transition.
        this.fragment.scrollState = i;
    }
}

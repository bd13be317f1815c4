package com.android.inputmethod.latin.settings;

import android.view.View;
import android.widget.AbsListView;

/** Told when a list row's view goes to the list's scrap heap (AbsListView.setRecyclerListener). */
public interface ViewRecycleListener extends AbsListView.RecyclerListener {

    void onViewRecycled(View view);

    /**
     * Bridges the platform callback to onViewRecycled, so implementers write only that one method.
     */
    @Override
    default void onMovedToScrapHeap(View view) {
        onViewRecycled(view);
    }
}

/*
 * Keeps a horizontal list's item count in step with its adapter and asks for a new layout, which
 * rebuilds every child from the adapter.
 */
package com.android.inputmethod.latin.settings;

import android.database.DataSetObserver;

/** Lays the horizontal list out again when its adapter's data changes. */
class AdapterDataSetObserver extends DataSetObserver {
    private final AbsHListView listView;

    AdapterDataSetObserver(AbsHListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.dataChanged = true;
        listView.itemCount = listView.adapter.getCount();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.dataChanged = true;
        // An invalidated adapter counts as empty, so the next layout removes every child.
        listView.itemCount = 0;
        listView.requestLayout();
    }
}

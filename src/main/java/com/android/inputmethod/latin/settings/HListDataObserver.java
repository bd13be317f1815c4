/*
 * Logs each data change and invalidation of an AbsHListView's adapter under the tag "AbsListView",
 * then hands the event on to the AdapterDataSetObserver superclass.
 */
package com.android.inputmethod.latin.settings;

import android.util.Log;

public final class HListDataObserver extends AdapterDataSetObserver {
    final AbsHListView view;

    public HListDataObserver(AbsHListView listView) {
        super(listView);
        view = listView;
    }

    @Override
    public final void onChanged() {
        Log.i("AbsListView", "onChanged");
        super.onChanged();
    }

    @Override
    public final void onInvalidated() {
        Log.i("AbsListView", "onInvalidated");
        super.onInvalidated();
    }
}

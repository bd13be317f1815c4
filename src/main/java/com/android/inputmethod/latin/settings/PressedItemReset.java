/*
 * Acts only while the list is pressed on a selectedPosition of 0 or more. If the data is
 * unchanged, it offers a long press on the selected child and clears pressed state only when
 * sameWindow and performLongPress both return true. If the data changed, it clears pressed state
 * on the list and on the child if there is one.
 */
package com.android.inputmethod.latin.settings;

import android.view.View;

final class PressedItemReset extends WindowRunnable implements Runnable {
    final AbsHListView listView;

    private PressedItemReset(AbsHListView view) {
        super(view, (byte) 0);
        this.listView = view;
    }

    PressedItemReset(AbsHListView view, byte b) {
        this(view);
    }

    @Override
    public final void run() {
        if (listView.isPressed() && listView.selectedPosition >= 0) {
            View childAt = listView.getChildAt(listView.selectedPosition - listView.firstPosition);
            if (!listView.dataChanged) {
                if (sameWindow() && listView.performLongPress(childAt, listView.selectedPosition,
                        listView.selectedRowId)) {
                    listView.setPressed(false);
                    childAt.setPressed(false);
                    return;
                }
                return;
            }
            listView.setPressed(false);
            if (childAt != null) {
                childAt.setPressed(false);
            }
        }
    }
}

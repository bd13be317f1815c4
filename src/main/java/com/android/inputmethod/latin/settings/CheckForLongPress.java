/*
 * Posted by CheckForTap to fire after the long-press timeout, it offers a long press on the child
 * under motionPosition to the list, then sets touchMode to -1 when that long press is taken and to
 * 2 otherwise.
 */
package com.android.inputmethod.latin.settings;

import android.view.View;

final class CheckForLongPress extends WindowRunnable implements Runnable {
    final AbsHListView listView;

    private CheckForLongPress(AbsHListView view) {
        super(view, (byte) 0);
        this.listView = view;
    }

    CheckForLongPress(AbsHListView view, byte b) {
        this(view);
    }

    @Override
    public final void run() {
        int position = listView.motionPosition;
        // Children are indexed from firstPosition, so position 7 with firstPosition 5 is child 2;
        // when there is no such child, nothing here changes.
        View childAt = listView.getChildAt(position - listView.firstPosition);
        if (childAt != null) {
            long id = listView.adapter.getItemId(position);
            if (!sameWindow() || listView.dataChanged || !listView.performLongPress(childAt, position, id)) {
                listView.touchMode = 2;
                return;
            }
            listView.touchMode = -1;
            listView.setPressed(false);
            childAt.setPressed(false);
        }
    }
}

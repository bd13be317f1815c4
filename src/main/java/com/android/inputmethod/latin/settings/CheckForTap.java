/*
 * Runs after the tap delay on a pending touch. If touchMode is still 0, it moves to 1, marks the
 * touched child and the list pressed, and places the selector on that child. It then either posts
 * the shared CheckForLongPress after the system long-press timeout or sets touchMode to 2.
 */
package com.android.inputmethod.latin.settings;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewConfiguration;

final class CheckForTap implements Runnable {
    final AbsHListView listView;

    CheckForTap(AbsHListView view) {
        this.listView = view;
    }

    @Override
    public final void run() {
        // With any other touchMode this run has no effect.
        if (listView.touchMode == 0) {
            listView.touchMode = 1;
            View childAt = listView.getChildAt(listView.motionPosition - listView.firstPosition);
            // A missing child, or one that holds focusable views, gets no pressed state, and
            // touchMode stays 1.
            if (childAt != null && !childAt.hasFocusable()) {
                listView.layoutMode = 0;
                if (!listView.dataChanged) {
                    childAt.setPressed(true);
                    listView.setPressed(true);
                    listView.layoutChildren();
                    listView.positionSelector(listView.motionPosition, childAt);
                    listView.refreshDrawableState();
                    int longPressTimeout = ViewConfiguration.getLongPressTimeout();
                    boolean isLongClickable = listView.isLongClickable();
                    if (listView.selector != null) {
                        Drawable current = listView.selector.getCurrent();
                        // A TransitionDrawable selector animates over the same timeout as the long
                        // press when the list is long-clickable, and is reset otherwise.
                        if (current != null && (current instanceof TransitionDrawable)) {
                            if (isLongClickable) {
                                ((TransitionDrawable) current).startTransition
                                        (longPressTimeout);
                            } else {
                                ((TransitionDrawable) current).resetTransition();
                            }
                        }
                    }
                    if (isLongClickable) {
                        // One CheckForLongPress is kept in pendingCheckForLongPress and reused.
                        // rememberWindowAttachCount is called just before each post, ahead of the
                        // sameWindow check that the runnable makes when it fires.
                        if (listView.pendingCheckForLongPress == null) {
                            listView.pendingCheckForLongPress = new CheckForLongPress(listView, (byte) 0
                            );
                        }
                        listView.pendingCheckForLongPress.rememberWindowAttachCount();
                        listView.postDelayed(listView.pendingCheckForLongPress, longPressTimeout);
                        return;
                    }
                    listView.touchMode = 2;
                    return;
                }
                // The data changed since the touch, so no pressed state is shown and touchMode
                // becomes 2.
                listView.touchMode = 2;
            }
        }
    }
}

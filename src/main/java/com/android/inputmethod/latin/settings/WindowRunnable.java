package com.android.inputmethod.latin.settings;

/**
 * A delayed action of the horizontal list that runs only if the list is still in the window it
 * was posted from.
 */
class WindowRunnable {
    private final AbsHListView listView;
    private int originalAttachCount;

    WindowRunnable(AbsHListView listView, byte unused) {
        this.listView = listView;
    }

    /**
     * Call when posting; sameWindow compares the later count with this one.
     */
    final void rememberWindowAttachCount() {
        originalAttachCount = listView.windowAttachCount();
    }

    /**
     * False after the list loses window focus, or after any detach and reattach since posting.
     */
    final boolean sameWindow() {
        return listView.hasWindowFocus() && listView.windowAttachCount() == originalAttachCount;
    }
}

package com.bralerix.theme;

/** A screen that lists themes, refreshed when the set of themes changes. */
public interface ThemeChangeListener {
    /**
     * Called after every theme change, on the thread that made it.
     */
    void refreshAdapter();
}

package com.android.inputmethod.latin.plugin;

/**
 * The icon colour the panels above the keys share.
 */
public final class PluginColors {
    /**
     * Starts at 0, which is fully transparent, until something writes it.
     */
    public static int iconColor;

    private PluginColors() {
    }
}

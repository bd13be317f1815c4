package com.bralerix.scan;

/**
 * States of the installed-package lists (FontListKeeper, InstalledThemeManager): a list read while
 * it is being scanned is unavailable.
 */
public final class FontListMode {
    public static final int MODE_DEFAULT = 0;
    public static final int SCANNING = 1;
    /**
     * SCANNING, MODE_UNAVAILABLE and LOADING are one value, 1, so checking any one matches all
     * three.
     */
    public static final int MODE_UNAVAILABLE = SCANNING;
    public static final int LOADING = SCANNING;
    public static final int SCANNED = 2;

    private FontListMode() {
    }
}

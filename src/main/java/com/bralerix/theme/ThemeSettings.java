package com.bralerix.theme;

/**
 * Icon styles of the panels: 0 plain, 1 for a close button.
 */
public final class ThemeSettings {
    public static final int defaultIconStyle = 0;
    public static final int closeIconStyle = 1;

    private ThemeSettings() {
    }
}

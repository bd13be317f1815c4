/*
 * Holds the IDs of two menu resources, each passed to a MenuInflater.
 */
package com.lantavel.smiley;

public final class R$menu {
    public static final int custom_theme_menu = 0x7f100000;
    public static final int detail_theme_menu = 0x7f100001;
}

package com.android.inputmethod.latin.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the theme list on any broadcast (the app scan's end). It does nothing between onStop()
 * and the next onResume(), while the adapter is null.
 */
final class ThemeChangeReceiver extends BroadcastReceiver {

    final ThemeListFragment fragment;

    ThemeChangeReceiver(ThemeListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (fragment.themeAdapter != null) {
            fragment.refreshAdapter();
        }
    }
}

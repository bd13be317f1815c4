package com.android.inputmethod.latin.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the theme list on any broadcast. It does nothing between q() and the next o(), while
 * the adapter is null.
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
            fragment.themeAdapter.notifyDataSetChanged();
        }
    }
}

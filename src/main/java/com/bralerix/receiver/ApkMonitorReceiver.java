package com.bralerix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives package install and remove broadcasts (manifest) and hands the action and package name
 * on to every registered listener.
 */
public final class ApkMonitorReceiver extends BroadcastReceiver {
    /**
     * Copy-on-write, so a listener added during a delivery causes no error; a listener added twice
     * is told twice.
     */
    private static final List<PackageChangeListener> listeners = new CopyOnWriteArrayList<PackageChangeListener>();

    public static void addListener(PackageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Package broadcasts carry "package:<name>" as data, so the scheme-specific part is the
        // name.
        String packageName = intent.getData().getSchemeSpecificPart();
        for (PackageChangeListener listener : listeners) {
            listener.onPackageChanged(intent.getAction(), packageName);
        }
    }
}

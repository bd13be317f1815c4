package com.bralerix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives package install and remove broadcasts (manifest) and hands the action and package name
 * on to every registered listener.
 */
public final class ApkMonitorReceiver extends BroadcastReceiver {
    private static final List<PackageChangeListener> listeners = new ArrayList<PackageChangeListener>();

    public static synchronized void addListener(PackageChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        List<PackageChangeListener> current;
        synchronized (ApkMonitorReceiver.class) {
            current = new ArrayList<PackageChangeListener>(listeners);
        }
        for (PackageChangeListener listener : current) {
            listener.onPackageChanged(intent.getAction(), packageName);
        }
    }
}

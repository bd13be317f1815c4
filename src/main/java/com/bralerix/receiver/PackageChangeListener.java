package com.bralerix.receiver;

/** Told by ApkMonitorReceiver when a package is installed or removed. */
public interface PackageChangeListener {
    /**
     * Called from onReceive, on the main thread, once per broadcast and registration.
     */
    void onPackageChanged(String action, String packageName);
}

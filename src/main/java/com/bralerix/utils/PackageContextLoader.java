package com.bralerix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** The Context of another installed package, to read its resources. */
public final class PackageContextLoader {

    private final Context context;
    private final String packageName;

    public PackageContextLoader(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /** The package's Context, or null when it is not installed. */
    public Context load() {
        try {
            // With flags 0, the Context gives access to the package's resources.
            return context.createPackageContext(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

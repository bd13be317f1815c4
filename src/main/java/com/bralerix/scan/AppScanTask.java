/*
 * Background task that lists launcher activities and hands packages with known name prefixes to
 * the theme manager or the font keeper. It then broadcasts ACTION_APPS_SCANNED locally. Both
 * singletons are set to SCANNING before the loop and to SCANNED after it, so readers can tell a
 * finished list from one still being filled.
 */
package com.bralerix.scan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.bralerix.font.FontListKeeper;
import com.bralerix.theme.InstalledThemeManager;

import java.util.List;

final class AppScanTask extends AsyncTask
{
    /**
     * Used to reach the package manager, both singletons and the local broadcast manager.
     */
    final Context context;
    
    AppScanTask(final Context context) {
        this.context = context;
    }
    
    @Override
    protected final Object doInBackground(final Object[] params) {
        final PackageManager packageManager = this.context.getPackageManager();
        List<ResolveInfo> activities;
        if (packageManager == null) {
            activities = null;
        }
        else {
            final Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Only packages with a launcher activity are found, and a package with several
            // launcher activities appears once per activity, so addTheme and addFontPackage may
            // receive the same name more than once.
            activities = packageManager.queryIntentActivities(intent, 0);
        }
        InstalledThemeManager.getInstance(this.context).setMode(FontListMode.SCANNING);
        FontListKeeper.getInstance(this.context).setMode(FontListMode.SCANNING);

        // collect installed theme and font packages from the launcher apps
        for (ResolveInfo info : activities) {
            final ActivityInfo activityInfo = info.activityInfo;
            final String packageName = activityInfo.packageName;
            if (!TextUtils.isEmpty(packageName)) {
                // A name matching neither prefix is skipped; theme is checked first, so a name
                // matching both would count only as a theme.
                if (packageName.startsWith("com.emoji.crickey.theme")) {
                    InstalledThemeManager.getInstance(this.context).addTheme(packageName);
                }
                else if (packageName.startsWith("com.monotype.android.font")) {
                    FontListKeeper.getInstance(this.context).addFontPackage(packageName);
                }
            }
        }
        InstalledThemeManager.getInstance(this.context).setMode(FontListMode.SCANNED);
        FontListKeeper.getInstance(this.context).setMode(FontListMode.SCANNED);
        // Sent after both modes are SCANNED, so receivers see completed lists.
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent(AppScanStarter.ACTION_APPS_SCANNED));
        return null;
    }
}

package com.lantavel.smiley;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

/**
 * A theme app installed on the device (Robolectric's package manager): a launcher entry and the
 * resources the keyboard's theme pages read from it, its texts and its picture.
 */
public final class ThemeApp extends Resources {
    private static final String[] NAMES = {"author", "name", "size", "mark", "description"};
    private static final String[] VALUES = {"Wave Studio", "Ocean", "2.1MB", "4.5", "Blue keys over a calm sea."};
    public static final String PACKAGE = "com.emoji.crickey.theme.ocean";
    public final Drawable picture = new ColorDrawable(0xFF1E88E5);

    private ThemeApp(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }

    /** Installs the theme app; the app finds it when it next scans the installed apps. */
    public static ThemeApp install(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = PACKAGE;
        launcher.activityInfo.name = PACKAGE + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        ThemeApp theme = new ThemeApp(app.getResources());
        ShadowPackageManager.resources.put(PACKAGE, theme);
        return theme;
    }

    @Override
    public int getIdentifier(String name, String type, String packageName) {
        return "indigomoon".equals(name) ? 100 : Arrays.asList(NAMES).indexOf(name) + 1;
    }

    @Override
    public String getString(int id) {
        return VALUES[id - 1];
    }

    @Override
    public Drawable getDrawable(int id) {
        return picture;
    }

    @Override
    public Drawable getDrawable(int id, Theme theme) {
        return picture;
    }
}

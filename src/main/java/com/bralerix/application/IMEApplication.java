package com.bralerix.application;

import android.app.Application;
import android.content.Context;

import com.bralerix.scan.AppScanStarter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application: keeps the application context for code that has none at hand and
 * initialises the image loader once.
 */
public class IMEApplication extends Application {

    private static IMEApplication instance;

    public static IMEApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        // Finds the installed font and theme packages once; ApkMonitorReceiver keeps the font list
        // current after that.
        AppScanStarter.scanApps(this);
    }
}

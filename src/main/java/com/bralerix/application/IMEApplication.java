package com.bralerix.application;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.android.inputmethod.latin.settings.EmojiPrefs;
import com.bralerix.net.HttpUtils;
import com.bralerix.scan.AppScanStarter;
import com.bralerix.theme.ThemeInstallManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The app's Application: keeps the application context for code that has none at hand,
 * initialises the image loader once and loads the custom theme in use.
 */
public class IMEApplication extends Application {

    /**
     * Set in onCreate. Before that, getInstance returns null and getAppContext throws
     * NullPointerException.
     */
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
        // instance is set before the calls below, so anything they reach can already use
        // getAppContext.
        instance = this;
        // The process-wide ImageLoader singleton is configured only once.
        if (!ImageLoader.getInstance().isInited()) {
            // Images come through the app's base-address setting like every other request.
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                    .imageDownloader(new BaseImageDownloader(this) {
                        @Override
                        protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
                            // Only the url is rewritten. The extra and every other connection
                            // setting stay the base downloader's.
                            return super.createConnection(HttpUtils.resolve(url), extra);
                        }
                    }).build());
        }
        // Finds the installed font and theme packages once; ApkMonitorReceiver keeps the font list
        // current after that.
        AppScanStarter.scanApps(this);
        // The custom theme in use, if any, that the keyboard draws with.
        EmojiPrefs.sCustomTheme = ThemeInstallManager.getInstance(this).getCurrentCustomTheme();
        // Or the theme app in use, whose look the keyboard takes.
        String themeApp = EmojiPrefs.getCurrentTheme(PreferenceManager.getDefaultSharedPreferences(this), "");
        // An empty name, the default when none is stored, means no theme app is applied.
        if (!themeApp.isEmpty()) {
            EmojiPrefs.applyThemePackage(this, PreferenceManager.getDefaultSharedPreferences(this), themeApp);
        }
    }
}

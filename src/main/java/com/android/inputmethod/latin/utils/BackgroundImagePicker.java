package com.android.inputmethod.latin.utils;

import com.bralerix.application.IMEApplication;

import java.io.File;

/**
 * Where the theme pictures are kept: the app's files, folder "theme/".
 */
public final class BackgroundImagePicker {
    private BackgroundImagePicker() {
    }

    public static String getThemeDirectory() {
        File dir = new File(IMEApplication.getAppContext().getFilesDir(), "theme");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}

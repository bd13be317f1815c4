package com.android.inputmethod.latin.utils;

import com.bralerix.application.IMEApplication;

import java.io.File;

/**
 * Images of custom themes: their folder.
 */
public final class BackgroundImagePicker {

    /** The folder of custom theme images (backgrounds, previews), ending with a separator. */
    public static String getThemeDirectory() {
        File dir = new File(IMEApplication.getAppContext().getFilesDir(), "themes");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}

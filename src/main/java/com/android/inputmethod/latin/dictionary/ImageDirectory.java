package com.android.inputmethod.latin.dictionary;

import com.bralerix.application.IMEApplication;

import java.io.File;

/** The app's image folder. */
public final class ImageDirectory {

    private ImageDirectory() {
    }

    /** The folder, ending with a separator. */
    public static String getImageDirectory() {
        // The trailing separator lets a caller append a file name directly; this method does not
        // create the folder.
        return IMEApplication.getAppContext().getFilesDir() + File.separator + "images" + File.separator;
    }
}

package com.android.inputmethod.latin.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bralerix.application.IMEApplication;

import java.io.File;

/**
 * Images of custom themes: their folder, the camera's shot and the file behind a picked image.
 */
public final class BackgroundImagePicker {

    /** The folder of custom theme images (backgrounds, previews), ending with a separator. */
    public static String getThemeDirectory() {
        File dir = new File(IMEApplication.getAppContext().getFilesDir(), "themes");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    /** Where the camera writes a shot for a theme background. */
    public static File getCameraFile() {
        return new File(getThemeDirectory(), "camera.jpg");
    }

    /** The file path of a picked image (a file or a media store uri), or null. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}

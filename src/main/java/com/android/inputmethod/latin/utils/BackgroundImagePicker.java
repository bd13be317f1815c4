package com.android.inputmethod.latin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.inputmethod.latin.imagepicker.ImagePickerUtils;
import com.bralerix.application.IMEApplication;
import com.lantavel.smiley.R;

import java.io.File;

/**
 * Images of custom themes: their folder, the camera's shot, the choice of gallery or camera and the
 * file behind a picked image.
 */
public final class BackgroundImagePicker {

    /** The folder of custom theme images (backgrounds, previews), ending with a separator. */
    public static String getThemeDirectory() {
        File dir = new File(IMEApplication.getAppContext().getFilesDir(), "themes");
        // Creates the folder on each call, so callers may write into it at once; an existing
        // folder is left as is.
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    /** Where the camera writes a shot for a theme background. */
    public static File getCameraFile() {
        // One fixed name, so each camera shot replaces the last.
        return new File(getThemeDirectory(), "camera.jpg");
    }

    /** The file path of a picked image (a file or a media store uri), or null. */
    public static String getPathFromUri(Context context, Uri uri) {
        // File uris carry the path directly; other uris go through the content resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    null, null, null);
            // Only the first row is read; no row or a null cursor gives null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } finally {
            // Runs on every exit, including the return of the first row.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Asks where the theme's picture comes from: the gallery (result 1001) or the camera (1003). */
    public static void pickImage(final Activity activity) {
        new AlertDialog.Builder(activity).setItems(R.array.pick_image_sources, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 of pick_image_sources is the gallery; any other item opens the camera.
                if (which == 0) {
                    ImagePickerUtils.openAlbum(activity);
                } else {
                    ImagePickerUtils.openCamera(activity);
                }
            }
        }).show();
    }
}

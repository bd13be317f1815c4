/*
 * Turns a captured JPEG into a wallpaper candidate: decodes it at reduced size, resizes it, saves
 * it to a fixed file in the cache directory and opens the custom theme screen with that path and a
 * crop request. Running out of memory while decoding drops the photo, while running out during
 * resizing falls back to the decoded bitmap.
 */
package com.bralerix.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.customtheme.CustomThemeActivity2;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.utils.BitmapLoader;

import app.archive.ArchiveCache;
import keyboard.camera.util.CameraBitmapUtils;

final class PhotoCaptureCallback implements Camera.PictureCallback {
    final CameraMode owner;

    PhotoCaptureCallback(CameraMode mode) {
        owner = mode;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        Bitmap bitmap = null;
        Bitmap resizeBitmap = null;
        if (data != null) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // Decodes at one third of each dimension, so roughly a ninth of the pixels.
            opt.inSampleSize = 3;
            try {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
            } catch (OutOfMemoryError e) {
                EventLogger.logError(LatinIME.instance, e);
            }
        }
        if (null != bitmap) {
            try {
                resizeBitmap = CameraBitmapUtils.resize(bitmap);
            } catch (OutOfMemoryError e) {
                EventLogger.logError(LatinIME.instance, e);
                resizeBitmap = bitmap;
            }
            String path;
            if (LatinIME.instance != null) {
                // Every capture writes to the same file name, replacing the previous photo.
                path = ArchiveCache.getCacheDir(LatinIME.instance) + "camera_photo.jpg";
                BitmapLoader.saveBitmap(resizeBitmap, path);
            } else {
                // Without LatinIME there is no context for the cache directory or the activity, so
                // the photo is dropped.
                return;
            }
            try {
                Intent intent = new Intent();
                intent.setClass(LatinIME.instance, CustomThemeActivity2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // The theme screen gets the saved file path and is asked to crop it.
                intent.putExtra("wallpaper_path", path);
                intent.putExtra("need_crop", true);
                LatinIME.instance.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
            }
        }
    }
}

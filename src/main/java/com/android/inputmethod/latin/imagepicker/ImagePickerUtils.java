package com.android.inputmethod.latin.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.inputmethod.latin.utils.BackgroundImagePicker;

/**
 * Starts the apps that give a theme its picture: the camera (result 1003, the shot in
 * BackgroundImagePicker.getCameraFile()), the gallery (result 1001) and the wallpaper app.
 */
public final class ImagePickerUtils {
    private ImagePickerUtils() {
    }

    /** {@code context} is the activity that takes the result. */
    public static void openCamera(Context context) {
        // The cast fails unless context is an Activity; the camera app writes the photo to the
        // given file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(BackgroundImagePicker.getCameraFile()));
        ((Activity) context).startActivityForResult(intent, 1003);
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        // The chosen image comes back in the result for request code 1001.
        activity.startActivityForResult(intent, 1001);
    }

    public static void openWallpaperApp(Activity activity) {
        // Null when that package is not installed; then nothing is opened.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.kika.wallpaper");
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}

package com.bralerix.cropimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.android.inputmethod.latin.utils.BackgroundImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures of views: shown in an image view, or written to a file to share. */
public final class PreviewImageLoader {

    private PreviewImageLoader() {
    }

    /** The view as drawn now; null before it has a size. */
    private static Bitmap draw(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        // ARGB_8888 keeps alpha at 4 bytes per pixel, so a 1080x800 view takes about 3.5 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes a picture of {@code view} to {@code <themes>/<name>.png}; its path, or null. */
    public static String load(View view, String name) {
        Bitmap bitmap = draw(view);
        if (bitmap == null) {
            return null;
        }
        // An existing file with the same name is overwritten.
        File file = new File(BackgroundImagePicker.getThemeDirectory(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and the quality 100 is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    /** Shows a picture of {@code source} in {@code target}. */
    public static void loadPreview(View source, ImageView target) {
        // A view without a size gives null, which clears the target's image.
        target.setImageBitmap(draw(source));
    }
}

package keyboard.camera.util;

import android.graphics.Bitmap;

/**
 * Scales a captured photo down for the theme editor.
 */
public final class CameraBitmapUtils {
    /** The longest side a resized photo keeps. */
    private static final int MAX_SIDE = 1280;

    private CameraBitmapUtils() {
    }

    /** The photo with its longer side at most MAX_SIDE, in the same proportions. */
    public static Bitmap resize(Bitmap bitmap) {
        // min(1, ...) never enlarges. For example, 4000x3000 gives a scale of 0.32 and 1280x960,
        // while 800x600 stays as it is.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}

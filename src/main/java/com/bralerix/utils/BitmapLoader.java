package com.bralerix.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Log;
import android.view.View;

import com.android.inputmethod.latin.utils.BackgroundImagePicker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loads drawable bitmaps, and the image loader's options and cached files; tells whether an
 * image path names a file; saves a view's picture.
 */
public final class BitmapLoader {
    private BitmapLoader() {
    }

    /** The drawable's bitmap painted in one colour where it is not transparent. */
    public static Bitmap loadTinted(Resources res, int drawableId, int color) {
        // Null when the resource cannot be decoded as a bitmap.
        Bitmap source = BitmapFactory.decodeResource(res, drawableId);
        if (source == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps each pixel's alpha and takes the colour: a pixel at alpha 128 becomes the
        // colour at alpha 128.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }

    /** Images kept in memory and in the disk cache, whose files the GIF-aware views read. */
    public static DisplayImageOptions getDisplayOptions() {
        // Disk caching is needed for cachedFile to find a loaded image's file.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    /** The file the image loader cached a loaded address's image in; null for a local file, read in place. */
    public static File cachedFile(String imageUri) {
        // Also null for a null address.
        return imageUri == null || imageUri.startsWith("file://") ? null
                : ImageLoader.getInstance().getDiskCache().get(imageUri);
    }

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Copies the image file at {@code src} to {@code dst}. */
    public static void copyImage(String src, String dst) {
        try {
            CacheUtils.saveToFile(new FileInputStream(src), dst);
        } catch (IOException e) {
            // Failures are only printed; the caller cannot tell the copy failed.
            e.printStackTrace();
        }
    }

    /** True when {@code path} names an existing file. */
    public static boolean isValidFile(String path) {
        // A directory gives false.
        return path != null && new File(path).isFile();
    }

    /** Draws the view into the JPEG {@code name} of the theme folder and returns its path. */
    public static String saveViewToFile(Context context, View view, String name) {
        // The theme directory is joined without a separator, so it must end with one.
        String path = BackgroundImagePicker.getThemeDirectory() + name;
        // The view must be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        saveBitmap(bitmap, path);
        // Returned even when the write failed.
        return path;
    }

    /** Writes the bitmap as the JPEG {@code path}, making its folder; a null bitmap writes nothing. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        // The result is not checked; a folder that cannot be made shows up as the open below
        // failing, which is logged.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // JPEG keeps no alpha; quality is 90 of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.w("BitmapLoader", "cannot write " + path, e);
        }
    }
}

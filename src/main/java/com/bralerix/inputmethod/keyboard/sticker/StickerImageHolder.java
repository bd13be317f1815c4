/*
 * Binds one grid cell's GifImageView to its current sticker and receives the image loader's
 * callbacks for that cell. When loading starts it shows a placeholder; when loading completes it
 * finds the file behind the URI, drops the result if the URI no longer matches the sticker, then
 * redraws the view from that file, as an animated GIF for a .gif path or as a decoded bitmap
 * otherwise, and stores the path back in the sticker. Failure, cancellation and progress are
 * ignored.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.utils.BitmapLoader;
import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class StickerImageHolder implements ImageLoadingListener, ImageLoadingProgressListener {
    public BaseStickerDate sticker;
    public GifImageView gifView;

    public BaseStickerDate getSticker() {
        return sticker;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // The placeholder is shown only for a sticker that has a URL or a local path.
        if (imageUri != null && view != null && sticker != null) {
            if (!TextUtils.isEmpty(sticker.stickerUrl)
                    || !TextUtils.isEmpty(sticker.stickerLocalPath)) {
                gifView.setImageResource(R.drawable.bg_img_stroke_place_holder);
            }
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onProgressUpdate(String imageUri, View view, int current, int total) {
    }

    /** A loaded address's image: the file the loader cached it in (a local file is read in place). */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        onLoadingComplete(imageUri, view, loadedImage, BitmapLoader.cachedFile(imageUri));
    }

    private void onLoadingComplete(String imageUri, View view, Bitmap loadedImage, File file) {
        if (view == null) {
            return;
        }
        if (imageUri == null) {
            try {
                // A null URI clears the view; the catch also covers a view that is not a
                // GifImageView.
                GifImageView imageView = (GifImageView) view;
                imageView.setImageDrawable(null);
            }
            catch (Exception err) {
                err.printStackTrace();
            }
            return;
        }

        if (sticker != null
                && (!TextUtils.isEmpty(sticker.stickerUrl)
                || !TextUtils.isEmpty(sticker.stickerLocalPath))) {
            String fileUri = ImageDownloader.Scheme.FILE.wrap(sticker.stickerLocalPath);
            // Ignore results for an image that no longer belongs to this sticker
            if (!imageUri.equals(sticker.stickerUrl) && !imageUri.equals(fileUri)) {
                return;
            }

            // A file found in the loader's cache wins over the stored path; for example, a
            // URL-only sticker whose image was cached gets the cache file's absolute path here.
            String imagePath = sticker.stickerLocalPath;
            if (file != null && file.getPath() != null) {
                imagePath = file.getAbsolutePath();
            }
            // No file for an address-only sticker: the loader already shows the image it holds.
            if (imagePath == null) {
                return;
            }

            // The check is case-sensitive, so a path ending in .GIF is decoded as a bitmap.
            if (imagePath.endsWith(".gif")) {
                try {
                    gifView.setImageDrawable(new GifDrawable(imagePath));
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else {
                try {
                    Bitmap bitmap = BitmapLoader.decodeBitmap(imagePath);
                    gifView.setImageBitmap(bitmap);
                }
                catch (Exception e) {
                    // Any decoding exception leaves the view as the loader drew it and requests a
                    // collection.
                    System.gc();
                }
            }

            sticker.stickerLocalPath = imagePath;
        }
    }
}

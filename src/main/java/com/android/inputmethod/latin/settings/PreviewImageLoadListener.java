/*
 * Receives the image loader's callbacks for one preview cell and drives that cell's spinner and
 * image view. onLoadingStarted shows the spinner and starts it. On completion the image is not
 * taken from the decoded bitmap but read again from the loader's disk cache file, so an animated
 * GIF can be shown as a GifDrawable. The failure, cancellation and progress callbacks do nothing.
 * The adapter sets imageView and progressWheel right after construction, and they must be set
 * before any callback arrives.
 */
package com.android.inputmethod.latin.settings;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bralerix.widget.ProgressWheel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

final class PreviewImageLoadListener implements ImageLoadingListener, ImageLoadingProgressListener {
    public GifImageView imageView;
    public ProgressWheel progressWheel;
    final StickerOnlineDetailActivity activity;

    PreviewImageLoadListener(StickerOnlineDetailActivity stickerOnlineDetailActivity) {
        activity = stickerOnlineDetailActivity;
    }

    /** Shows the image from the loader's disk cache file. */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // When imageUri is null no cache lookup is made, and the file passed on is null.
        onLoadingComplete(imageUri, view, bitmap, imageUri == null ? null : DiskCacheUtils.findInCache(imageUri, ImageLoader.getInstance().getDiskCache()));
    }

    /**
     * There are three outcomes. With no view, nothing happens. With a null address, the spinner is
     * stopped and hidden and the view's drawable is cleared. With an address and a cache file, the
     * spinner is hidden and the file is shown. An address whose file is not in the cache changes
     * nothing, so the spinner keeps running.
     */
    private void onLoadingComplete(String imageUri, View view, Bitmap bitmap,
            File file) {
        if (view != null)
            if (imageUri != null) {
                if (file != null) {
                    progressWheel.stopSpinning();
                    progressWheel.setVisibility(View.GONE);
                    // The loader is chosen by the image address's extension (the cache file has
                    // none).
                    if (imageUri.endsWith(".gif"))
                        try {
                            imageView.setImageDrawable(new GifDrawable(file));
                        } catch (IOException ioexception) {
                            // A GIF file that cannot be read is only logged. The spinner is
                            // already hidden, and the view keeps whatever it showed before.
                            ioexception.printStackTrace();
                        }
                    else
                        imageView.setImageDrawable(Drawable.createFromPath(file.getAbsolutePath()));
                }
            } else {
                progressWheel.stopSpinning();
                progressWheel.setVisibility(View.GONE);
                // The cast to GifImageView sits inside the try, so a view of another type only
                // logs the exception.
                try {
                    ((GifImageView) view).setImageDrawable(null);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        if (imageUri != null && view != null) {
            progressWheel.setVisibility(View.VISIBLE);
            if (!progressWheel.isSpinning())
                progressWheel.spin();
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onProgressUpdate(String imageUri, View view, int current, int total) {
    }
}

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

/**
 * Listens to image loading for one preview cell, swapping the spinner for the loaded image. GIF
 * files are decoded as animated drawables.
 */
final class PreviewImageLoadListener implements ImageLoadingListener, ImageLoadingProgressListener {
    public GifImageView imageView;
    public ProgressWheel progressWheel;
    final StickerOnlineDetailActivity activity;

    PreviewImageLoadListener(StickerOnlineDetailActivity stickerOnlineDetailActivity) {
        activity = stickerOnlineDetailActivity;
    }

    /** Shows the image from the loader's disk cache file. */
    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
        onLoadingComplete(s, view, bitmap, s == null ? null : DiskCacheUtils.findInCache(s, ImageLoader.getInstance().getDiskCache()));
    }

    private void onLoadingComplete(String s, View view, Bitmap bitmap,
            File file) {
        // A null view means nothing is drawn. A null key clears the image and stops the spinner.
        if (view != null)
            if (s != null) {
                if (file != null) {
                    progressWheel.stopSpinning();
                    progressWheel.setVisibility(View.GONE);
                    // The loader is chosen by the image address's extension (the cache file has
                    // none).
                    if (s.endsWith(".gif"))
                        try {
                            imageView.setImageDrawable(new GifDrawable(file));
                        } catch (IOException ioexception) {
                            ioexception.printStackTrace();
                        }
                    else
                        imageView.setImageDrawable(Drawable.createFromPath(file.getAbsolutePath()));
                }
            } else {
                progressWheel.stopSpinning();
                progressWheel.setVisibility(View.GONE);
                try {
                    ((GifImageView) view).setImageDrawable(null);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
    }

    @Override
    public final void onLoadingStarted(String s, View view) {
        // Starts the spinner when a load begins, unless it is already spinning.
        if (s != null && view != null) {
            progressWheel.setVisibility(View.VISIBLE);
            if (!progressWheel.isSpinning())
                progressWheel.spin();
        }
    }

    @Override
    public final void onLoadingFailed(String s, View view,
            FailReason failReason) {
    }

    @Override
    public final void onLoadingCancelled(String s, View view) {
    }

    @Override
    public final void onProgressUpdate(String s, View view, int current, int total) {
    }
}

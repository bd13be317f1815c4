package com.android.inputmethod.latin.settings;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bralerix.widget.ProgressWheel;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Listens to image loading for one preview cell, swapping the spinner for the loaded image. GIF
 * files are decoded as animated drawables.
 */
final class PreviewImageLoadListener implements com.b.a.b.f.a_2, com.b.a.b.f.b_2 {
    public GifImageView imageView;
    public ProgressWheel progressWheel;
    final StickerOnlineDetailActivity activity;

    PreviewImageLoadListener(StickerOnlineDetailActivity stickerOnlineDetailActivity) {
        activity = stickerOnlineDetailActivity;
    }

    @Override
    public final void a(String s, View view, Bitmap bitmap,
            File file) {
        // A null view means nothing is drawn. A null key clears the image and stops the spinner.
        if (view != null)
            if (s != null) {
                if (file != null) {
                    progressWheel.stopSpinning();
                    progressWheel.setVisibility(View.GONE);
                    // The loader is chosen by file extension, so a GIF stored without a .gif name
                    // is loaded as a still image.
                    if (file.getPath().endsWith(".gif"))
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
    public final void a(String s, View view) {
        // Starts the spinner when a load begins, unless it is already spinning.
        if (s != null && view != null) {
            progressWheel.setVisibility(View.VISIBLE);
            if (!progressWheel.isSpinning())
                progressWheel.spin();
        }
    }

    @Override
    public final void a(String s, View view,
            com.b.a.b.a.b_2 failReason) {
    }
}

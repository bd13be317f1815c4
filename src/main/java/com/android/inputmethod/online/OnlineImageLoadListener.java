/*
 * Receives image-loading events for icons shown through the category adapter. Every override calls
 * through to the library's SimpleImageLoadingListener, whose methods do nothing. So the start,
 * completion or failure of a load changes no state here and leaves the target view entirely to the
 * image loader.
 */
package com.android.inputmethod.online;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Listener for image loading events
 * 
 */
final class OnlineImageLoadListener extends SimpleImageLoadingListener {
    private final CategoryAdapter owner;

    OnlineImageLoadListener(CategoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        new StringBuilder("onLoadingFailed  ").append(failReason);
        super.onLoadingFailed(imageUri, view, failReason);
    }
}

/*
 * Listener attached to each recommended-theme icon load. Every override calls through to the
 * library's SimpleImageLoadingListener, whose methods do nothing. So the start, completion or
 * failure of a load changes no adapter state and leaves the placeholder or loaded image to the
 * image loader alone.
 */
package com.android.inputmethod.online;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ThemeRecommendImageLoadListener extends SimpleImageLoadingListener {
    @SuppressWarnings("unused")
    private final ThemeDetailRecommendAdapter owner;

    ThemeRecommendImageLoadListener(ThemeDetailRecommendAdapter owner) {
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
        super.onLoadingFailed(imageUri, view, failReason);
    }
}

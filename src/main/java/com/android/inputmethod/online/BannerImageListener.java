/*
 * Receives the image loader's callbacks for one banner slide's picture, and BannerSliderView
 * creates a new one on each getView call. Each of the three overrides hands its arguments to the
 * base SimpleImageLoadingListener, so a start, a finish or a failure changes nothing beyond what
 * the base class does.
 */
package com.android.inputmethod.online;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * {@link com.android.inputmethod.online.BannerSliderView}'s ImageListener
 */
final class BannerImageListener extends SimpleImageLoadingListener {

    /**
     * The slide view that created this listener.
     */
    final BannerSliderView owner;

    BannerImageListener(BannerSliderView owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadingStarted(String url, View imageView) {
        super.onLoadingStarted(url, imageView);
    }

    @Override
    public final void onLoadingComplete(String s, View imageView, Bitmap bitmap) {
        super.onLoadingComplete(s, imageView, bitmap);
    }

    @Override
    public final void onLoadingFailed(String s, View imageView, FailReason failReason) {
        new StringBuilder("onLoadingFailed  ").append(failReason);
        super.onLoadingFailed(s, imageView, failReason);
    }

}

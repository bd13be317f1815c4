package com.android.inputmethod.online;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

/**
 * {@link com.android.inputmethod.online.BannerSliderView}'s ImageListener
 */
final class BannerImageListener extends com.b.a.b.f.d {

    final BannerSliderView owner;

    BannerImageListener(BannerSliderView owner) {
        this.owner = owner;
    }

    @Override
    public final void a(String url, View imageView) {
        super.a(url, imageView);
    }

    @Override
    public final void a(String s, View imageView, Bitmap bitmap, File file) {
        super.a(s, imageView, bitmap, file);
    }

    @Override
    public final void a(String s, View imageView, com.b.a.b.a.b_2 failReason) {
        // The message is built and then thrown away. Nothing is logged here.
        new StringBuilder("onLoadingFailed  ").append(failReason);
        super.a(s, imageView, failReason);
    }

}

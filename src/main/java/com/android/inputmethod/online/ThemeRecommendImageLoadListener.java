package com.android.inputmethod.online;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

final class ThemeRecommendImageLoadListener extends com.b.a.b.f.d {
    @SuppressWarnings("unused")
    private final ThemeRecommendAdapter owner;

    ThemeRecommendImageLoadListener(ThemeRecommendAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void a(String imageUri, View view) {
        super.a(imageUri, view);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage, File cacheFile) {
        super.a(imageUri, view, loadedImage, cacheFile);
    }

    @Override
    public void a(String imageUri, View view, com.b.a.b.a.b_2 failReason) {
        super.a(imageUri, view, failReason);
    }
}

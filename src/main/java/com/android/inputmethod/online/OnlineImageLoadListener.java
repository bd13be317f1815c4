package com.android.inputmethod.online;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

/**
 * Listener for image loading events
 * 
 */
final class OnlineImageLoadListener extends com.b.a.b.f.d {
    private final CategoryAdapter owner;

    OnlineImageLoadListener(CategoryAdapter owner) {
        this.owner = owner;
    }

    /**
     * Each callback only defers to the base listener. The failure callback builds a message whose
     * result is never used.
     */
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
        new StringBuilder("onLoadingFailed  ").append(failReason);
        super.a(imageUri, view, failReason);
    }
}

package com.android.inputmethod.online;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

/**
 * Image load callbacks for the right icon; all cases defer to the base behaviour.
 */
final class RightIconLoadListener extends com.b.a.b.f.d {
	final CategoryDetailAdapter adapter;

	RightIconLoadListener(CategoryDetailAdapter adapter) {
		super();
		this.adapter = adapter;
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
		// The message is built and discarded, so failures are not logged.
		new StringBuilder("onLoadingFailed  ").append(failReason);
		super.a(imageUri, view, failReason);
	}
}

/*
 * Image load callback attached to each right theme icon; every event is passed to
 * SimpleImageLoadingListener's default handlers, so the loader's own display behaviour is
 * unchanged.
 */
package com.android.inputmethod.online;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class RightIconLoadListener extends SimpleImageLoadingListener {
	final CategoryDetailAdapter adapter;

	RightIconLoadListener(CategoryDetailAdapter adapter) {
		super();
		this.adapter = adapter;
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

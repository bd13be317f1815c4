/*
 * Holds one preview item view and its image view, found once at creation so that binding only
 * loads a URL into it.
 */
package com.android.inputmethod.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lantavel.smiley.R;

/**
 * Holds the image view for one preview picture.
 */
public final class ThemePictureViewHolder extends RecyclerView.ViewHolder {

	final ThemePictureAdapter adapter;
	ImageView imageView;

	public ThemePictureViewHolder(ThemePictureAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		imageView = (ImageView)itemView.findViewById(R.id.theme_recycler_title_imageview);
	}
}

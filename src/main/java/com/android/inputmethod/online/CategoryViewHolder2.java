package com.android.inputmethod.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lantavel.smiley.R;

/**
 * Holds the image view for one category row.
 */
public final class CategoryViewHolder2 extends RecyclerView.ViewHolder {

	final CategoryRecyclerAdapter adapter;
	ImageView imageView;

	public CategoryViewHolder2(CategoryRecyclerAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		imageView = (ImageView)itemView.findViewById(R.id.theme_recycler_title_imageview);
	}
}

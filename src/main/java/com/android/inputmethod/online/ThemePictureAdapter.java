/*
 * Feeds a RecyclerView with one item per preview picture URL, loading each into a
 * ThemePictureViewHolder through the shared ImageLoader instance.
 */
package com.android.inputmethod.online;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Shows a theme's preview pictures; the first picture is removed from the list given to it.
 */
public final class ThemePictureAdapter extends RecyclerView.Adapter {
	private View headerView;

	private final ImageLoader imageLoader;
	private List<String> pictureUrls;

	public ThemePictureAdapter(List<String> pictureUrls, View headerView) {
		super();
		this.pictureUrls = pictureUrls;
		// The list is kept by reference, so removing the first URL also shortens the caller's
		// list; an empty or null list is left as is.
		if(this.pictureUrls != null && this.pictureUrls.size() > 0)
			this.pictureUrls.remove(0);
		this.headerView = headerView;
		this.imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getItemCount() {
		// A null list yields no items, so onBindViewHolder is never called against it.
		return pictureUrls == null ? 0 : pictureUrls.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ThemePictureViewHolder holder = (ThemePictureViewHolder)viewHolder;
		String url = null;
		// Guards against binding a position past the current list end, leaving the image view
		// untouched in that case.
		if(position < pictureUrls.size()){
			url = pictureUrls.get(position);
		}

		if(url != null){
			imageLoader.displayImage(url, holder.imageView);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(R.layout.theme_recycler_item_view, parent, false);
		return new ThemePictureViewHolder(this, view);
	}

}

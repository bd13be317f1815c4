package com.android.inputmethod.online;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantavel.smiley.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Shows category images; the first category entry is removed from the list given to it.
 */
public final class CategoryRecyclerAdapter extends RecyclerView.Adapter {
	private View headerView;

	private final ImageLoader imageLoader;
	private List<String> categories;

	public CategoryRecyclerAdapter(List<String> categories, View headerView) {
		super();
		this.categories = categories;
		if(this.categories != null && this.categories.size() > 0)
			this.categories.remove(0);
		this.headerView = headerView;
		this.imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getItemCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		CategoryViewHolder2 holder = (CategoryViewHolder2)viewHolder;
		String url = null;
		// Guards positions beyond the list; those rows keep whatever image they had.
		if(position < categories.size()){
			url = categories.get(position);
		}

		if(url != null){
			imageLoader.displayImage(url, holder.imageView);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(R.layout.theme_recycler_item_view, parent, false);
		CategoryViewHolder2 categoryViewHolder = new CategoryViewHolder2(this, view);
		return categoryViewHolder;
	}

}

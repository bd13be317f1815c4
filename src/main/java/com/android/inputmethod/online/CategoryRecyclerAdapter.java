package com.android.inputmethod.online;

import android.support.v7.widget.cx;
import android.support.v7.widget.dt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.b.f_2;

import java.util.List;

/**
 * Shows category images; the first category entry is removed from the list given to it.
 */
public final class CategoryRecyclerAdapter extends cx{
	private View headerView;

	private final f_2 imageLoader;
	private List<String> categories;

	public CategoryRecyclerAdapter(List<String> categories, View headerView) {
		super();
		this.categories = categories;
		if(this.categories != null && this.categories.size() > 0)
			this.categories.remove(0);
		this.headerView = headerView;
		this.imageLoader = f_2.a();
	}

	@Override
	public int a() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public void a(dt viewHolder, int position) {
		CategoryViewHolder2 holder = (CategoryViewHolder2)viewHolder;
		String url = null;
		// Guards positions beyond the list; those rows keep whatever image they had.
		if(position < categories.size()){
			url = categories.get(position);
		}

		if(url != null){
			imageLoader.a(url, holder.imageView);
		}
	}

	@Override
	public dt a(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(R.layout.theme_recycler_item_view, parent, false);
		CategoryViewHolder2 categoryViewHolder = new CategoryViewHolder2(this, view);
		return categoryViewHolder;
	}

}

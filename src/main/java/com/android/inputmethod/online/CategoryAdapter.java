/*
 * Feeds the fragment's categoryRows to a RecyclerView, with one row of one or two entries per list
 * item. The first entry of each row picks the layout: picType "1" gets the single-tile simple
 * holder, and "0" gets a holder with a main image and an optional second thumbnail. Binding sets
 * the titles, starts image loads through the fragment's shared ImageLoader, and attaches click
 * listeners that carry the entry and its row index. The fragment owns the rows and their order;
 * this adapter only reads them.
 */
package com.android.inputmethod.online;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.inputmethod.online.domain.CategoryEntry;
import com.bralerix.utils.BitmapLoader;
import com.lantavel.smiley.R;

/**
 * {@link ThemeCategoryFragment}'s Adapter
 */
final class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * The fragment whose categoryRows and imageLoader are read here; the click listeners reach the
     * fragment through this field.
     */
    final ThemeCategoryFragment fragment;
    private Context context;

    public CategoryAdapter(ThemeCategoryFragment f, Context context) {
        this.fragment = f;
        this.context = context;
    }

    /**
     * Every tile image uses the same display options and gets a new OnlineImageLoadListener tied
     * to this adapter.
     */
    private void loadImage(String url, ImageView imageView) {
        fragment.imageLoader.displayImage(url, imageView, BitmapLoader.getDisplayOptions(), new OnlineImageLoadListener(this));
    }

    @Override
    public final int getItemCount() {
        return fragment.categoryRows.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 1 is a single-entry top row and 0 is a paired
        // bottom row.
        switch (viewType) {
            case 1:
                return new CategorySimpleViewHolder(fragment, LayoutInflater.from(parent.getContext())
                        .inflate(
                                R.layout.recommend_category_simple_item,
                                parent,
                                false));
            case 0:
                return new CategoryViewHolder(fragment, LayoutInflater.from(parent.getContext())
                        .inflate(
                                R.layout.recommend_category_item,
                                parent,
                                false));
            default:
                // Only view types 0 and 1 are expected. The -1 type from getItemViewType reaches this
                // branch and returns null.
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // A position at or past the current row count is ignored instead of being indexed.
        if (viewHolder == null || i >= fragment.categoryRows.size()) {
            return;
        }

        // A simple row holds one entry, and a tap on its icon goes to CategoryItemClickListener.
        if (viewHolder instanceof CategorySimpleViewHolder) {
            //单类型item
            CategoryEntry entry = fragment.categoryRows.get(i).get(0);
            ((CategorySimpleViewHolder) viewHolder).titleView.setText(entry.getName());
            loadImage(entry.getPicUrl(), ((CategorySimpleViewHolder) viewHolder).iconView);
            ((CategorySimpleViewHolder) viewHolder).iconView.setOnClickListener(new CategoryItemClickListener(this, entry, i));
        } else {
            if (viewHolder instanceof CategoryViewHolder) {
                CategoryEntry entry0 = fragment.categoryRows.get(i).get(0);
                // The main image and title are set only for a non-null first entry; with a null
                // entry the recycled views keep their earlier content.
                if (entry0 != null) {
                    ((CategoryViewHolder) viewHolder).titleView.setText(entry0.getName());
                    loadImage(entry0.getPicUrl(), ((CategoryViewHolder) viewHolder).iconView);
                    ((CategoryViewHolder) viewHolder).iconView.setOnClickListener(new CategoryBannerClickListener(this, entry0, i));
                }

                // Only a row of exactly two entries fills the thumbnail; otherwise the subtitle
                // and thumbnail are hidden. For example, five paired entries become rows of 2, 2
                // and 1, and the third row hides both.
                if (fragment.categoryRows.get(i).size() == 2) {
                    CategoryEntry entry1 = fragment.categoryRows.get(i).get(1);
                    if (entry1 != null) {
                        ((CategoryViewHolder) viewHolder).subtitleView.setText(entry1.getName());
                        loadImage(entry1.getPicUrl(), ((CategoryViewHolder) viewHolder).thumbView);
                        ((CategoryViewHolder) viewHolder).thumbView.setOnClickListener(new CategoryClickListener(this, entry1, i));
                        ((CategoryViewHolder) viewHolder).thumbView.setVisibility(View.VISIBLE);
                        ((CategoryViewHolder) viewHolder).subtitleView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((CategoryViewHolder) viewHolder).subtitleView.setVisibility(View.GONE);
                    ((CategoryViewHolder) viewHolder).thumbView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Reads the picType of the row's first entry: "1" maps to 1, "0" maps to 0, and anything
        // else, including a position past the end, maps to -1. Rows are built only from entries
        // typed "1" or "0", so in practice -1 comes from an out-of-range position.
        return fragment.categoryRows.size() > position && fragment.categoryRows.get(position).get(0).getImagetype().equals("1") ? 1 :
                (fragment.categoryRows.size() > position && fragment.categoryRows.get(position).get(0).getImagetype().equals("0")) ? 0 : -1;
    }

}

/*
 * Caches the icon, thumbnail, title and subtitle views of a full RecyclerView row, found once when
 * the row view is created, along with the fragment that owns the list. Binding code reads and
 * writes these fields directly.
 */
package com.android.inputmethod.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.smiley.R;

/**
 * View holder class for RecyclerView's items in the online content browser
 * 
 */
final class CategoryViewHolder extends RecyclerView.ViewHolder {
    ImageView iconView, thumbView;
    TextView titleView, subtitleView;
    final ThemeCategoryFragment owner;

    public CategoryViewHolder(ThemeCategoryFragment owner, View itemView) {
        super(itemView);
        this.owner = owner;
        iconView = (ImageView) itemView.findViewById(R.id.theme_item_icon);
        titleView = (TextView) itemView.findViewById(R.id.theme_item_title);
        thumbView = (ImageView) itemView.findViewById(R.id.theme_item_thumb);
        subtitleView = (TextView) itemView.findViewById(R.id.theme_item_subtitle);
    }
}

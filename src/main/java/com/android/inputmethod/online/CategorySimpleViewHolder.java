/*
 * Caches the icon and title views of a compact RecyclerView row, looked up once when the row is
 * created, together with the fragment that owns the list.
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
final class CategorySimpleViewHolder extends RecyclerView.ViewHolder {
    ImageView iconView;
    TextView titleView;
    final ThemeCategoryFragment owner;

    public CategorySimpleViewHolder(ThemeCategoryFragment owner, View itemView) {
        super(itemView);
        this.owner = owner;
        // findViewById returns null if the inflated layout lacks these ids.
        iconView = (ImageView) itemView.findViewById(R.id.theme_simple_item_icon);
        titleView = (TextView) itemView.findViewById(R.id.theme_simple_item_title);
    }

}

/*
 * Holds the icon, name and rating bar views of one recommended-theme row, found once when the row
 * view is created, together with the adapter that created it. The adapter's bind step writes into
 * these fields directly.
 */
package com.android.inputmethod.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lantavel.smiley.R;

public final class ThemeDetailRecommendViewHolder extends RecyclerView.ViewHolder {
    final ThemeDetailRecommendAdapter owner;
    ImageView iconView;
    RatingBar ratingBar;
    TextView nameView;

    public ThemeDetailRecommendViewHolder(ThemeDetailRecommendAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.iconView = (ImageView) itemView.findViewById(R.id.theme_recommend_icon);
        this.nameView = (TextView) itemView.findViewById(R.id.theme_recommend_name);
        this.ratingBar = (RatingBar) itemView.findViewById(R.id.theme_recommend_ratingbar);
    }
}

package com.android.inputmethod.online;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * {@link com.android.inputmethod.online.ThemeRecommendFragment}'s ViewHolder
 */
final class ThemeRecommendViewHolder {

    /**
     * Holds the owning fragment under the name adapter. The other fields are view references that
     * get filled after the holder is created.
     */
    final ThemeRecommendFragment adapter;
    RatingBar downloadRating;
    TextView downloadText;
    RelativeLayout topLayout;
    RelativeLayout bottomLayout;
    ImageView newIcon;
    ImageView hotIcon;
    RatingBar ratingBar;

    ImageView cornerImage;

    ImageView thumbnail;
    TextView nameText;
    ImageView bannerImage;
    ImageView tagImage;

    ThemeRecommendViewHolder(ThemeRecommendFragment fragment) {
        this.adapter = fragment;
    }

}

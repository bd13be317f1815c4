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
     * Holds the owning fragment. The other fields are view references that get filled after the
     * holder is created.
     */
    final ThemeRecommendFragment fragment;
    RatingBar rightRating;
    TextView rightName;
    RelativeLayout rightLayout;
    RelativeLayout leftLayout;
    ImageView rightImage;
    ImageView leftBadgeBackground;
    RatingBar leftRating;

    ImageView leftBadge;

    ImageView leftImage;
    TextView leftName;
    ImageView rightBadgeBackground;
    ImageView rightBadge;

    ThemeRecommendViewHolder(ThemeRecommendFragment fragment) {
        this.fragment = fragment;
    }

}

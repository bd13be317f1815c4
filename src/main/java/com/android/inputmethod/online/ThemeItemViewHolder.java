package com.android.inputmethod.online;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a row of a category's detail: a left and a right theme. */
final class ThemeItemViewHolder {
    final CategoryDetailFragment fragment;
    ImageView leftIcon;
    ImageView rightIcon;
    ImageView leftInstallIcon;
    ImageView rightInstallIcon;
    TextView leftTitle;
    TextView rightTitle;
    FrameLayout leftLayout;
    FrameLayout rightLayout;

    /**
     * Only the fragment is set here. The eight views stay null until the caller assigns them.
     */
    ThemeItemViewHolder(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }
}

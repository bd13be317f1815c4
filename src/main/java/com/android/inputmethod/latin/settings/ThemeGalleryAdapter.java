/*
 * Shows the installed theme thumbnails in a gallery, taking the count and each thumbnail from
 * ThemeInstallManager and marking the cell whose position equals the activity's themeId with a
 * selected border and a check icon. Each cell gets a click listener that carries its position.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lantavel.smiley.R;
import com.bralerix.customview.CustomImageView;
import com.bralerix.theme.ThemeInstallManager;

final class ThemeGalleryAdapter extends BaseAdapter {
    final CustomThemeActivity activity;
    LayoutInflater inflater;

    private ThemeGalleryAdapter(CustomThemeActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        // Reuses a recycled cell when given; border, check icon and listener are set again below
        // for the new position.
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_theme_gallery, null);
        }
        CustomImageView imgThumb = (CustomImageView) view.findViewById(R.id.theme_thumb);
        ImageView icChecked = (ImageView) view.findViewById(R.id.ic_theme_select);
        Drawable thumbnail = ThemeInstallManager.getInstance((Context) this.activity).getThumbnail(position);
        // With no thumbnail, the image view keeps whatever drawable it already held.
        if (thumbnail != null) {
            imgThumb.setImageDrawable(thumbnail);
        }
        if (position == this.activity.themeId) {
            view.setBackgroundResource(R.drawable.thumb_border_add_sel);
            icChecked.setVisibility(View.VISIBLE);
        } else {
            view.setBackgroundResource(R.drawable.thumb_border_add);
            icChecked.setVisibility(View.GONE);
        }
        view.setOnClickListener(new ThemeClickListener(this, position));
        return view;
    }

    @Override
    public final int getCount() {
        return ThemeInstallManager.getInstance((Context) this.activity).getThemeCount();
    }

    @Override
    public final Object getItem(int position) {
        // Items are just their positions, as the theme data lives in ThemeInstallManager.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    /**
     * Package-visible constructor that ignores its byte argument and delegates to the private one.
     */
    ThemeGalleryAdapter(CustomThemeActivity activity, byte b) {
        this(activity);
    }
}

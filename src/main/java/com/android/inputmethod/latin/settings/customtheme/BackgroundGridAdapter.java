/*
 * Supplies the cells of the background picker grid: positions 0 and 1 are camera and album,
 * position 7 is the wallpaper entry, and other positions show built-in background previews. Rows
 * are recycled through a GridViewHolder tag that also records the cell's position, and
 * BackgroundGridController reads that position in its click handler. Which cell is highlighted
 * follows the controller's theme item, so the controller refreshes this adapter after each change.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantavel.smiley.R;

final class BackgroundGridAdapter extends BaseAdapter {
    final BackgroundGridController owner;

    BackgroundGridAdapter(BackgroundGridController controller) {
        this.owner = controller;
    }

    // Camera and album entries, the default backgrounds and one wallpaper entry.
    public final int getCount() {
        return CustomThemeItemNew.sDefBGs.length + 2 + 1;
    }

    public final Object getItem(int i) {
        return null;
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // The holder and the click listener are set only when a view is newly inflated;
            // recycled views keep both.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_theme_tab_font_item, null);
            GridViewHolder holder = new GridViewHolder();
            holder.label = ((TextView) view.findViewById(R.id._tv));
            holder.label.setText(null);
            holder.border = view.findViewById(R.id.tv_content);
            view.setOnClickListener(this.owner);
            view.setTag(holder);
        }

        GridViewHolder gridViewHolder = (GridViewHolder) view.getTag();
        // Rewritten on every bind because a recycled view can move to a different position.
        gridViewHolder.position = position;

        switch (position) {
            case 0:
                gridViewHolder.label.setBackgroundResource(R.drawable.custom_theme_bg_camera);
                break;

            case 1:
                gridViewHolder.label.setBackgroundResource(R.drawable.custom_theme_bg_album);
                break;

            case 7:
                if (this.owner.wallpaperApplied) {
                    gridViewHolder.label.setBackgroundResource(R.drawable.custom_theme_bg_wallpaper);
                } else {
                    gridViewHolder.label.setBackgroundResource(R.drawable.custom_theme_bg_wallpaper_get);
                }

                break;

            default:
                // Built-in previews start at position 2, so position 2 shows sDefBGPreviews[0],
                // position 3 shows sDefBGPreviews[1], and so on.
                gridViewHolder.label.setBackgroundDrawable(CustomThemeItemNew.sDefBGPreviews[position - 2]);
        }

        // A built-in cell is highlighted only while no custom photo path is set; for example,
        // bgResIdx 3 highlights position 5.
        boolean select = (this.owner.item.backGroundPhotoPath == null) && (position - 2 == this.owner.item.bgResIdx);

        if (select) {
            gridViewHolder.border.setBackgroundResource(R.drawable.custom_theme_cell_selected);
        } else {
            // Unselected camera and album cells keep a plain border, while all other unselected
            // cells get no border background (resource 0).
            int borderRes = 0;
            if (position >= 0 && position < 2) {
                borderRes = R.drawable.custom_theme_cell_border;
            }

            gridViewHolder.border.setBackgroundResource(borderRes);
        }

        return view;
    }
}

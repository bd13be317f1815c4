package com.android.inputmethod.latin.settings.customtheme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter for the background grid; the cell layout mirrors the positions handled by the
 * controller.
 */
final class BackgroundGridAdapter extends BaseAdapter {
    final BackgroundGridController owner;

    BackgroundGridAdapter(BackgroundGridController controller) {
        this.owner = controller;
    }

    // Camera and album entries, the default backgrounds and one wallpaper entry.
    public final int getCount() {
        // Example: with 5 default backgrounds the grid has 8 cells, the last being position 7.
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
            view = LayoutInflater.from(parent.getContext()).inflate(2130903090, null);
            GridViewHolder holder = new GridViewHolder();
            holder.label = ((TextView) view.findViewById(2131689907));
            holder.label.setText(null);
            holder.border = view.findViewById(2131689906);
            // The controller handles clicks for every cell, reading the position from the holder
            // tag.
            view.setOnClickListener(this.owner);
            view.setTag(holder);
        }

        GridViewHolder gridViewHolder = (GridViewHolder) view.getTag();
        // The position is updated on every bind because recycled views change position.
        gridViewHolder.position = position;

        switch (position) {
            case 0:
                gridViewHolder.label.setBackgroundResource(2130837682);
                break;

            case 1:
                gridViewHolder.label.setBackgroundResource(2130837694);
                break;

            case 7:
                if (this.owner.wallpaperApplied) {
                    gridViewHolder.label.setBackgroundResource(2130837691);
                } else {
                    gridViewHolder.label.setBackgroundResource(2130837692);
                }

                break;

            default:
                // Default cells map to preview index position minus 2.
                gridViewHolder.label.setBackgroundDrawable(CustomThemeItemNew.sDefBGPreviews[position - 2]);
        }

        // A cell is marked selected only when no photo path is set and its default index matches
        // bgResIdx.
        boolean select = (this.owner.item.backGroundPhotoPath == null) && (position - 2 == this.owner.item.bgResIdx);

        if (select) {
            gridViewHolder.border.setBackgroundResource(2130837698);
        } else {
            int borderRes = 0;
            // The camera and album cells always keep a plain border when not selected.
            if (position >= 0 && position < 2) {
                borderRes = 2130837690;
            }

            gridViewHolder.border.setBackgroundResource(borderRes);
        }

        return view;
    }
}

/*
 * Holds the views of one font row, found once by id in the inflated font_select_item layout.
 * FontListAdapter.onBindViewHolder fills the name, source, preview and check icon and sets a
 * FontClickListener on itemLayout, which later reads nameText's typeface as the picked one.
 */
package com.android.inputmethod.latin.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantavel.smiley.R;

public final class FontViewHolder extends RecyclerView.ViewHolder
{
    final FontListAdapter adapter;
    public LinearLayout itemLayout;
    public TextView nameText;
    public TextView sourceText;
    public TextView previewText;
    public ImageView selectedIcon;

     public FontViewHolder(FontListAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter=adapter;
        this.itemLayout = (LinearLayout) itemView.findViewById(R.id.info_layout);
        this.nameText = (TextView) itemView.findViewById(R.id.font_name);
        this.sourceText = (TextView) itemView.findViewById(R.id.source);
        this.previewText = (TextView) itemView.findViewById(R.id.preview);
        this.selectedIcon = (ImageView) itemView.findViewById(R.id.selected_icon);
    }
}

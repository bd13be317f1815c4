/*
 * Holder for view-type 1 rows inflated from font_select_case_item, keeping its title TextView; the
 * adapter binds no data to it, so the text comes from the layout.
 */
package com.android.inputmethod.latin.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lantavel.smiley.R;
import android.widget.TextView;

public final class TitleViewHolder extends RecyclerView.ViewHolder
{
    final FontListAdapter adapter;
    public TextView titleText;


     public TitleViewHolder(FontListAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter=adapter;
        this.titleText = (TextView) itemView.findViewById(R.id.title);
    }
}

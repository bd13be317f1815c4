/*
 * Holder for view-type 0 rows: FontListAdapter gives it a bare invisible View and binds no data to
 * it.
 */
package com.android.inputmethod.latin.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class EmptyViewHolder extends RecyclerView.ViewHolder
{
    final FontListAdapter adapter;

     public EmptyViewHolder(FontListAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter=adapter;
    }
}

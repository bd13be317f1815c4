/*
 * Row holder for the language picker; it caches the title view and the clickable container, which
 * SubtypeAdapter wires to a SubtypeClickListener on each bind.
 */
package com.bralerix.subtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lantavel.smiley.R;

public final class SubtypeViewHolder extends RecyclerView.ViewHolder {

    final SubtypeAdapter adapter;
    public TextView titleView;
    public View container;

    public SubtypeViewHolder(SubtypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.title);
        container = view.findViewById(R.id.container);
    }
}

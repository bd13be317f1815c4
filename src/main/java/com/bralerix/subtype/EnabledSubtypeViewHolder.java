/*
 * Row holder for the enabled-subtype list; it looks up the title and icon views of one inflated
 * item_enabled_subtype row once, so binding does not repeat the lookups.
 */
package com.bralerix.subtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.smiley.R;

final class EnabledSubtypeViewHolder extends RecyclerView.ViewHolder {

    final EnabledSubtypeAdapter adapter;
    public TextView nameView;
    public ImageView iconView;

    public EnabledSubtypeViewHolder(EnabledSubtypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The row layout must contain both ids; otherwise the field is null and binding fails.
        nameView = (TextView) view.findViewById(R.id.title);
        iconView = (ImageView) view.findViewById(R.id.icon);
    }
}

/*
 * Feeds the enabled-subtype list screen. Each row shows the icon and display name of one
 * SubtypeItem, read from the SubtypeManager singleton's live list on every count and bind. The
 * rows therefore reflect whatever that list holds once the fragment calls notifyDataSetChanged.
 */
package com.bralerix.subtype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantavel.smiley.R;

final class EnabledSubtypeAdapter extends RecyclerView.Adapter {

    private Context context;
    final SubtypeListFragment fragment;

    public EnabledSubtypeAdapter(SubtypeListFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // The adapter keeps no copy, so the count changes as soon as the manager adds or removes
        // an item.
        return SubtypeManager.getInstance(context).getItems().size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enabled_subtype, parent, false);
        return new EnabledSubtypeViewHolder(this, v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EnabledSubtypeViewHolder viewHolder = (EnabledSubtypeViewHolder) holder;
        // Position indexes the manager's list directly, so it must stay below getItemCount.
        viewHolder.iconView.setImageResource(SubtypeManager.getInstance(context).getItems().get(position).getSubtype().getIconResId());
        viewHolder.nameView.setText(SubtypeManager.getInstance(context).getItems().get(position).getName());
    }
}

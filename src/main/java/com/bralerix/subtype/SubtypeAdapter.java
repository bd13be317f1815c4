/*
 * Backs the language picker. Rows come from the InputMethodInfo captured once in the constructor,
 * one row per declared subtype. Each row is titled by SubtypeManager.getSubtypeName and wired to a
 * SubtypeClickListener that adds that subtype.
 */
package com.bralerix.subtype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodSubtype;

import com.lantavel.smiley.R;

public final class SubtypeAdapter extends RecyclerView.Adapter {

    private InputMethodInfo inputMethodInfo;
    /**
     * Must be an Activity, since SubtypeClickListener casts it to finish the screen after a pick.
     */
    Context context;

    public SubtypeAdapter(Context context) {
        inputMethodInfo = SubtypeManager.getInstance(context)
                .getInputMethodInfo();
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return inputMethodInfo.getSubtypeCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subtype, parent, false);
        return new SubtypeViewHolder(this, v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SubtypeViewHolder viewHolder = (SubtypeViewHolder) holder;
        InputMethodSubtype subtype = inputMethodInfo.getSubtypeAt(position);
        viewHolder.titleView.setText(SubtypeManager.getInstance(context)
                .getSubtypeName(subtype));
        // A new listener is made on every bind, so a recycled row always adds the subtype at its
        // current position.
        viewHolder.container
                .setOnClickListener(new SubtypeClickListener(this, subtype));
    }
}

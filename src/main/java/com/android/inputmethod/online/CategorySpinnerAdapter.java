/*
 * Feeds the action bar drop-down from a fixed array of category names. Count, items, ids and
 * positions all come straight from that array. Row views are reused through a view holder kept in
 * each row's tag.
 */
package com.android.inputmethod.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lantavel.smiley.R;

/**
 * Custom drop down menu title adapter
 * 
 */
final class CategorySpinnerAdapter extends ArrayAdapter<String> {
    private Context context;
    private String[] items;
    private int layoutRes;
    private int textViewRes;
    private final CategoryDetailActivity activity;

    public CategorySpinnerAdapter(CategoryDetailActivity activity, Context context, String[] objects) {
        super(context, R.layout.spinner_item_layout, R.id.spinner_textview, objects);
        this.activity = activity;
        this.context = context;
        this.layoutRes = R.layout.spinner_item_layout;
        this.textViewRes = R.id.spinner_textview;
        this.items = objects;

    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the index of the first exact match. An unknown name falls back to 0, so a miss looks
     * the same as the first item. A null element in the array would throw here.
     */
    @Override
    public int getPosition(String item) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(item)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CategorySpinnerViewHolder holder;
        if (convertView == null) {
            holder = new CategorySpinnerViewHolder(this, (byte) 0);
            // Rows use the platform simple spinner item layout, not the layout passed to super, so
            // the text view is android.R.id.text1.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);

            holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (CategorySpinnerViewHolder) convertView.getTag();
        }
        holder.textView.setText(items[position]);
        // Text and size are set on every bind because a recycled row may carry any earlier item.
        // setTextSize(float) reads 20 as scaled pixels.
        holder.textView.setTextSize(20);

        return convertView;
    }
}

/*
 * A ListView that shows language entries by name in one chosen text colour. It reports a tapped
 * entry, with its position, to a listener.
 */
package com.bralerix.translation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A vertical list of languages to pick the translation target from.
 */
public class WheelView extends ListView {
    /**
     * The colour is applied as each row is bound, so rows already on screen keep the old colour
     * until they are redrawn.
     */
    private int mColor;
    private OnWheelViewListener mListener;

    public interface OnWheelViewListener {
        void onSelected(int position, LanguageItem.DataEntity.LanguagesEntity item);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    /**
     * Replaces both the adapter and the click handler. The same list backs both, so a tapped
     * position indexes the entry that row shows.
     */
    public void setItems(final List<LanguageItem.DataEntity.LanguagesEntity> items) {
        setAdapter(new ArrayAdapter<LanguageItem.DataEntity.LanguagesEntity>(getContext(),
                android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The simple layout would otherwise show the entry's toString; here the row shows
                // only its name.
                view.setText(items.get(position).getName());
                view.setTextColor(mColor);
                return view;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps before a listener is set are ignored. The listener is read at tap time, so
                // it may be set after setItems.
                if (mListener != null) {
                    mListener.onSelected(position, items.get(position));
                }
            }
        });
    }
}

/*
 * Feeds the font list: built-in fonts from FontPickerController.fonts followed by its userFonts,
 * each bound to a recycled row whose FontViewHolder tag carries the font for the controller's
 * click handler. Both lists are read through the controller on every call, so replacing either
 * list is seen after a refresh.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantavel.smiley.R;
import com.bralerix.font.FontItem;

final class FontListAdapter extends BaseAdapter {
    final FontPickerController owner;

    FontListAdapter(FontPickerController controller) {
        this.owner = controller;
    }

    public final int getCount() {
        return this.owner.fonts.size() + this.owner.userFonts.size();
    }

    // Built-in fonts come first, followed by the loaded user fonts.
    public final Object getItem(int position) {
        int size = this.owner.fonts.size();
        return position < size ? this.owner.fonts.get(position) : this.owner.userFonts.get(position - size);
    }

    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        FontItem fontItem = (FontItem) this.getItem(position);

        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_theme_tab_font_item, null);
            FontViewHolder fontViewHolder = new FontViewHolder();
            fontViewHolder.nameView = (TextView) view.findViewById(R.id._tv);
            fontViewHolder.border = view.findViewById(R.id.tv_content);
            view.setTag(fontViewHolder);
            view.setOnClickListener(this.owner);
        }

        FontViewHolder fontViewHolder = (FontViewHolder) view.getTag();
        fontViewHolder.font = fontItem;
        // A typeface is created on every bind, including for recycled rows.
        Typeface typeface = fontItem.createTypeface();
        fontViewHolder.nameView.setTypeface(typeface);
        // With no font chosen, position 0 (the Default entry) is highlighted; otherwise the row
        // whose font equals item.font is highlighted.
        boolean isDefaultFont = this.owner.item.font == null && position == 0;
        boolean isCurrentFont = fontItem.equals(this.owner.item.font);

        if (!isDefaultFont && !isCurrentFont) {
            fontViewHolder.border.setBackgroundResource(0);
        } else {
            fontViewHolder.border.setBackgroundResource(R.drawable.custom_theme_cell_selected);
        }

        return view;
    }
}

/*
 * Feeds one page of font style names to a grid, drawing each name in a highlight color when it is
 * the stored style, or when no style is stored and the name is "Default". Each cell gets a click
 * listener carrying the name and its position on this page, while the inflater, preferences and
 * context come from the owning pager adapter.
 */
package com.android.inputmethod.latin.settings;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantavel.smiley.R;

import java.util.List;

final class FontGridAdapter extends BaseAdapter {
    private List<String> fontNames;
    final FontPagerAdapter pager;

    @Override
    public final int getCount() {
        return this.fontNames.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.fontNames.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    public FontGridAdapter(FontPagerAdapter pager, List<String> fontNames) {
        this.pager = pager;
        this.fontNames = fontNames;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        // Reuses a recycled cell and inflates only when none is given; text, color and listener
        // are set again below every time, so a reused cell shows the new name's state.
        if (view == null) {
            view = pager.inflater.inflate(R.layout.item_fonts, null);
        }
        final String fontName = this.fontNames.get(position);
        TextView fontNameView = (TextView) view.findViewById(R.id.font_name);
        // Read with a null default, so an absent preference takes the "Default" branch below.
        String fontLastUsed = EmojiPrefs.getFontStyle(this.pager.preferences, null);
        if (!TextUtils.isEmpty(fontLastUsed) && fontLastUsed.equals(fontName)) {
            fontNameView.setTextColor(this.pager.context.getResources().getColor((int) R.color.selected_ui_color));
        } else if (TextUtils.isEmpty(fontLastUsed) && "Default".equals(fontName)) {
            fontNameView.setTextColor(this.pager.context.getResources().getColor((int) R.color.selected_ui_color));
        } else {
            fontNameView.setTextColor(this.pager.context.getResources().getColor((int) R.color.emoji_text_color));
        }
        fontNameView.setText(fontName);
        fontNameView.setOnClickListener(new FontItemClickListener(this, fontName, position));
        return view;
    }
}

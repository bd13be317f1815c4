/*
 * Handles a tap on a font row, using the font, adapter position and holder captured when the row
 * was bound, and reports them to the fragment's onFontSelected.
 */
package com.android.inputmethod.latin.settings;

import android.graphics.Typeface;
import android.view.View;

import com.bralerix.font.FontItem;

final class FontClickListener implements View.OnClickListener
{
    final FontListAdapter adapter;
    final FontItem font;
    final int position;
    final FontViewHolder holder;

    FontClickListener(FontListAdapter adapter, FontItem fontItem, int pos, FontViewHolder viewHolder)
    {
        this.adapter = adapter;
        this.font = fontItem;
        this.position = pos;
        this.holder = viewHolder;
    }


    @Override
    public final void onClick(View view)
    {
        // While a custom font path exists, fontChanged is raised and the stored typeface set to
        // null before the pick is reported.
        if (EmojiPrefs.getCustomFontPath() != null)
        {
            EmojiPrefs.fontChanged = true;
            EmojiPrefs.setTypeface((Typeface) null);
        }
        FontListAdapter adapter = this.adapter;
        adapter.notifyDataSetChanged();
        // The name text carries the font's typeface only if the row was bound while the list was
        // idle; a row bound during a scroll passes Typeface.DEFAULT.
        adapter.listener.onFontSelected(font, position, holder.nameText.getTypeface());

    }
}

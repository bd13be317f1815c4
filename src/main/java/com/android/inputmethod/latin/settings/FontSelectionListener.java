/*
 * What FontListAdapter reads from its host, and where FontClickListener reports a picked font.
 */
package com.android.inputmethod.latin.settings;

import android.graphics.Typeface;

import com.bralerix.font.FontItem;

public interface FontSelectionListener
{
    boolean hasFonts();
    String getFontPath();
    void onFontSelected(FontItem font, int index, Typeface typeface);
}

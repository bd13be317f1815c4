/*
 * Callbacks from FontLoadTask: the saved font's index first, then the loaded list.
 */
package com.android.inputmethod.latin.settings;

import com.bralerix.font.FontItem;

import java.util.List;

public interface FontLoadListener
{
    void onFontsLoaded(List<FontItem> extendFonts);
    void onFontIndexFound(int index);
}

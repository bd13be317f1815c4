/*
 * Holds one key's replacement in a font style: its code point and styled text.
 */
package com.android.inputmethod.latin.settings;

final class FontEntry {
    final FontManager manager;
    public int keyCode;
    public int styledCode;
    public String styledText;

    FontEntry(FontManager fontManager) {
        this.manager = fontManager;
    }
}

/*
 * Handles a tap on a font style name: it shows a toast, closes the font popup if one is set,
 * stores or clears the style preference, logs the choice, and rebuilds the keyboard so keys are
 * drawn in the new style.
 */
package com.android.inputmethod.latin.settings;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bralerix.inputmethod.analytics.EventLogger;

import java.util.HashMap;
import java.util.Map;

final class FontItemClickListener implements View.OnClickListener {
    final FontGridAdapter adapter;
    final String fontName;
    final int position;

    FontItemClickListener(FontGridAdapter adapter, String fontName, int position) {
        this.adapter = adapter;
        this.fontName = fontName;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String fontLastUsed = EmojiPrefs.getFontStyle(this.adapter.pager.preferences,"");
        Toast.makeText(this.adapter.pager.context, "Cool font style " + this.fontName + " is enabled!", Toast.LENGTH_SHORT).show();
        if (this.adapter.pager.popupWindow != null) {
            this.adapter.pager.popupWindow.dismiss();
        }
        // Selecting the active font again, or "Default", clears the font style
        if (!fontName.equals(fontLastUsed) && !fontName.equals("Default")) {
            EmojiPrefs.setFontStyle(this.adapter.pager.preferences,this.fontName);
        } else {
            EmojiPrefs.setFontStyle(this.adapter.pager.preferences,"");
        }
        if (!TextUtils.isEmpty(fontName)) {
            Map params = new HashMap<String, String>();
            params.put("n", "" + fontName);
            // Position is within the tapped page's grid, so the logged index is 1-based per page,
            // for example 1 for the first cell on any page.
            params.put("i", "" + (position+1));
            EventLogger.logEvent(params);
        }
        // The keyboard is refreshed only when the pager has an input method service whose
        // resources are available; otherwise only the preference changes.
        if (adapter.pager.latinIme != null && adapter.pager.latinIme.getResources() != null) {
            EmojiPrefs.keyboardValid = false;
            adapter.pager.latinIme.keyboardState = 0;
            adapter.pager.latinIme.onConfigurationChanged(this.adapter.pager.latinIme.getResources().getConfiguration());
            adapter.pager.latinIme.reloadKeyboard();
        }
    }
}

/*
 * Spinner adapter listing the locales of this input method's subtypes, limited to those carrying
 * the AsciiCapable extra value key. Items pass through a TreeSet first, so duplicates collapse and
 * the order follows the locale string. Each row shows the item's label.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.ArrayAdapter;

import com.android.inputmethod.latin.InputMethodManagerHelper;
import com.lantavel.smiley.R;

import java.util.TreeSet;

final class LocaleAdapter extends ArrayAdapter<LocaleItem> {
    private static final String TAG = LocaleAdapter.class.getSimpleName();
    
    public LocaleAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // TreeSet uses compareTo for equality, so several subtypes with the same locale produce
        // one entry.
        final TreeSet<LocaleItem> lis = new TreeSet<>();
        final InputMethodInfo ime = InputMethodManagerHelper.getInstance().getInputMethodInfo();
        final int subtypeCount = ime.getSubtypeCount();
        for (int i = 0; i < subtypeCount; i++) {
            final InputMethodSubtype subtype = ime.getSubtypeAt(i);
            if (subtype.containsExtraValueKey("AsciiCapable")) {
                lis.add(createLocaleItem(context, subtype.getLocale()));
            }
        }
        addAll(lis);
    }

    /**
     * Builds the row for one locale string. The special "zz" locale is labelled with the
     * language_selection_title string; every other locale gets its display name from
     * SubtypeLocaleUtils.
     */
    static public LocaleItem createLocaleItem(Context context, String localeString){
        LocaleItem localeItem;
        if (localeString.equals("zz")) {
            String specialLanguageName = context.getString(R.string.language_selection_title);
            localeItem = new LocaleItem(localeString, specialLanguageName);
        } else {
            localeItem = new LocaleItem(localeString);
        }
        return localeItem;
    }
}

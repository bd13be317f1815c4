/*
 * A locale string paired with its display label. Sorting compares only the locale string, and
 * toString returns the label for adapter rows.
 */
package com.android.inputmethod.latin.settings;

import android.util.Pair;

import com.android.inputmethod.latin.utils.SubtypeLocaleUtils;

final class LocaleItem extends Pair<String, String> implements Comparable {
    public LocaleItem(String localeString) {
        this(localeString, SubtypeLocaleUtils.getLocaleDisplayName(localeString));
    }

    public LocaleItem(String localeString, String label) {
        super(localeString, label);
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(Object otherObj) {
        final LocaleItem other = (LocaleItem) otherObj;
        // Plain String ordering on the locale, so "de" sorts before "en_US" whatever the labels
        // say.
        return ((String) first).compareTo(other.first);
    }
    
    @Override
    public String toString() {
        return second;
    }
}

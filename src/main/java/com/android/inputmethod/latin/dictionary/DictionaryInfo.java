package com.android.inputmethod.latin.dictionary;

import com.android.inputmethod.latin.DictFileRef;

import java.util.Locale;

/** A dictionary found on the device: its id, locale, description, file and version. */
public final class DictionaryInfo {
    public final String id;
    public final Locale locale;
    public final String description;
    public final DictFileRef fileRef;
    public final int version;

    /**
     * Fields are stored as given; nothing is checked, so any of them may be null.
     */
    public DictionaryInfo(String id, Locale locale, String description, DictFileRef fileRef, int version) {
        this.id = id;
        this.locale = locale;
        this.description = description;
        this.fileRef = fileRef;
        this.version = version;
    }
}

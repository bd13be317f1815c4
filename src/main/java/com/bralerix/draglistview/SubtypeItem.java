package com.bralerix.draglistview;

import android.view.inputmethod.InputMethodSubtype;

/**
 * One enabled language of the list: its position id, subtype and display name.
 */
public final class SubtypeItem {

    private final int id;
    private final InputMethodSubtype subtype;
    private final String name;

    /**
     * All fields are final and set once here; name is the label the list shows.
     */
    public SubtypeItem(int id, InputMethodSubtype subtype, String name) {
        this.id = id;
        this.subtype = subtype;
        this.name = name;
    }

    public InputMethodSubtype getSubtype() {
        return subtype;
    }

    public String getName() {
        return name;
    }
}

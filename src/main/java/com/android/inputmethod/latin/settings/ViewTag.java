/*
 * Plain holder tying a view to a selection flag and an object tag.
 */
package com.android.inputmethod.latin.settings;

import android.view.View;

public final class ViewTag
{
    public boolean selected;
    public Object tag;
    public View view;

}

/*
 * Row holder for the font list, keeping the name view, the selection border and the font it is
 * bound to.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.view.View;
import android.widget.TextView;

import com.bralerix.font.FontItem;

final class FontViewHolder {
    TextView nameView;
    View border;
    FontItem font;

    FontViewHolder() {
    }
}

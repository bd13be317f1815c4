/*
 * Cell holder for the background grid, with its views and its current adapter position.
 */
package com.android.inputmethod.latin.settings.customtheme;

import android.view.View;
import android.widget.TextView;

final class GridViewHolder {
    View border;
    TextView label;
    int position;

    GridViewHolder() {
    }
}

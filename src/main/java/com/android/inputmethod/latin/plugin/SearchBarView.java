/*
 * Search bar whose refresh and showHint both hide the edit field and show the hint text view in
 * its place.
 */
package com.android.inputmethod.latin.plugin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerix.ikeyboarduirestruct.view.SearchEditText;

public final class SearchBarView extends LinearLayout implements Refreshable {

    private SearchEditText searchField;
    private TextView hintView;

    /**
     * Same effect as showHint; this is the Refreshable entry point.
     */
    @Override
    public final void refresh() {
        searchField.setVisibility(View.GONE);
        hintView.setVisibility(View.VISIBLE);
    }

    public final void showHint() {
        searchField.setVisibility(View.GONE);
        hintView.setVisibility(View.VISIBLE);
    }

    protected SearchBarView() {
        super(null);
    }

}

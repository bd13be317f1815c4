package com.android.inputmethod.latin.plugin;

/**
 * Receives the query typed in the emoji search bar.
 */
public interface SearchListener {
    void onSearch(String query);
}

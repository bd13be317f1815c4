/*
 * Receives the fetched dictionary list response text.
 */
package com.android.inputmethod.latin.settings;

public interface DictionaryListCallback {
	public void onDictionaryListLoaded(String content);
}

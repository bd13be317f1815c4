/*
 * Single-method hook for views that reset their display state when refreshed.
 */
package com.android.inputmethod.latin.plugin;

interface Refreshable {
	void refresh();
}

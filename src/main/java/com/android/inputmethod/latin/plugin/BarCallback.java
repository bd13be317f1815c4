/*
 * Callbacks a bar exposes for hiding and restoring its controls and moving the cursor.
 */
package com.android.inputmethod.latin.plugin;

interface BarCallback {
	void hideOtherViews();
	void moveCursor(boolean isLeft);
	void showOtherViews();
}

/*
 * Receives a path once it is resolved, together with a name.
 */
package com.bralerix.inputmethod.keyboard.sticker;

public interface StickerPathListener {
	public void onPathResolved(String path, String name);
}

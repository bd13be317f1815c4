/*
 * Callbacks for changed sticker data and for a chosen sticker folder.
 */
package com.bralerix.inputmethod.keyboard.sticker;

public interface StickerEventListener {
	public void onStickerDataChanged();
	public void onStickerSelected(StickerFolder folder);
}

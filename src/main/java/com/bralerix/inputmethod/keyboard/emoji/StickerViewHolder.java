package com.bralerix.inputmethod.keyboard.emoji;

import com.bralerix.inputmethod.keyboard.sticker.StickerImageHolder;
import com.bralerix.model.sticker.BaseStickerDate;

/**
 * Image holder that exposes the bound LocalSticker to the loader callbacks.
 */
final class StickerViewHolder extends StickerImageHolder {

	final LocalMemeView memeView;
	
	StickerViewHolder(LocalMemeView stickerView) {
		this.memeView = stickerView;
	}

	@Override
	public BaseStickerDate getSticker() {
		return localSticker;
	}
	
	/**
	 * Must be set before the image load starts, since the sticker is read by those callbacks.
	 */
	public void setSticker(LocalSticker sticker) {
		this.localSticker = sticker;
		this.sticker = sticker;
	}
	
	private LocalSticker localSticker;
}

/*
 * Sticker backed by a local file, using its path as both URL and local path.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import com.bralerix.model.sticker.BaseStickerDate;

public final class LocalSticker extends BaseStickerDate {
	
	LocalSticker(String url) {
		stickerUrl = url;
		stickerLocalPath = url;
	}
	
}

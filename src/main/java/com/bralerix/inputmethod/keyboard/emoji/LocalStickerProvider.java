/*
 * Resolves LocalStickerView's sticker pack paths under its own root and STICKER_DIR; an index
 * picks the folder name and the bundled zip resource.
 */
package com.bralerix.inputmethod.keyboard.emoji;

final class LocalStickerProvider extends MemePathProvider {
	
	final LocalStickerView stickerView;

	LocalStickerProvider(LocalStickerView stickerView) {
		this.stickerView = stickerView;
	}
	
	@Override
	public final String getDirectory() {
		return LocalStickerView.externalStorageRoot + LocalStickerView.STICKER_DIR;
	}
	@Override
	public final String getItemPath(int index) {
		// Example: index 1 gives root + STICKER_DIR + "Super Duck".
		return LocalStickerView.externalStorageRoot + LocalStickerView.STICKER_DIR + LocalStickerView.STICKER_NAMES[index];
	}
	@Override
	public final int getItemResId(int index) {
		return LocalStickerView.STICKER_RES_IDS[index];
	}
}

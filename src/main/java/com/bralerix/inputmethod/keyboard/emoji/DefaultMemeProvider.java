/*
 * Supplies LocalMemeView's meme locations: the folder is the storage root plus memeDir, and one
 * index picks both the appended name and the bundled zip resource, so both arrays must stay
 * parallel.
 */
package com.bralerix.inputmethod.keyboard.emoji;

 final class DefaultMemeProvider extends MemePathProvider {
	
	final LocalMemeView memeView;
	
	DefaultMemeProvider(LocalMemeView memeView) {
		this.memeView = memeView;
	}
	
	@Override
	public final String getDirectory() {
		return LocalMemeView.externalStorageRoot + LocalMemeView.memeDir;
	}
	@Override
	public final String getItemPath(int index) {
		return LocalMemeView.externalStorageRoot + LocalMemeView.memeDir + LocalMemeView.memeNames[index];
	}
	@Override
	public final int getItemResId(int index) {
		return LocalMemeView.memeIconIds[index];
	}
}

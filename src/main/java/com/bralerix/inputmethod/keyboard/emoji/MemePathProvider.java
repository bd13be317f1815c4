/*
 * Gives a storage folder and, per category index, an item path and a bundled resource id.
 */
package com.bralerix.inputmethod.keyboard.emoji;

public abstract class MemePathProvider {
	public abstract String getDirectory();
	public abstract String getItemPath(int categoryIndex);
	public abstract int getItemResId(int categoryIndex);
}

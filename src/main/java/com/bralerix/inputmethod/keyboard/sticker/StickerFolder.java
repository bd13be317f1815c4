/*
 * Result of scanning one directory: its path, the image files found in it and their count.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import java.util.ArrayList;

public final class StickerFolder
{
    public int imageCount = 0;
    public ArrayList<String> imagePaths = new ArrayList<String>();
    public String path;
}

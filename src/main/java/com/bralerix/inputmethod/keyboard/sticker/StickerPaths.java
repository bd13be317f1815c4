/*
 * Static table of sticker paths under the external storage directory. getStickerDir joins the
 * storage root with dirNames[index] and returns null for an index past the table.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.os.Environment;

public final class StickerPaths
{
    public static final String[] names = new String[0];

    public static final int[] counts = new int[0];

    private static String storageRoot = Environment.getExternalStorageDirectory().toString();
    protected static final String[] dirNames = new String[0];

    public static String getStickerRootDir()
    {
        return storageRoot + "/com.lantavel.smiley/sticker/";
    }

    public static String getStickerDir(int index)
    {
        if (index < dirNames.length) {
            return storageRoot + dirNames[index];
        }

        return null;
    }

    public static int selectedIndex = 0;
}

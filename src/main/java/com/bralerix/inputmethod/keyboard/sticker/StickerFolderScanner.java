/*
 * Finds the image files in one directory for StickerFolderScanTask and returns them as a
 * StickerFolder. stickerFolders is a static list shared by every user of the class.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

public final class StickerFolderScanner
{
    public static ArrayList<StickerFolder> stickerFolders = new ArrayList<StickerFolder>();
    static LinkedList<String> imageExtensions = null;

    // Collects the image files directly inside the directory that are smaller than 300 KB, but
    // not the copies made to send a sticker ("_share.png")
    static StickerFolder scanFolder(String dirPath)
    {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        StickerFolder folder = new StickerFolder();
        folder.path = dirPath;
        // listFiles returns null for a missing or unreadable directory, which gives a folder with
        // its path set and no images.
        if (files != null)
            for (int i = 0; i < files.length; i++)
            {
                File file = files[i];
                if (!file.isDirectory())
                {
                    String name = file.getName();
                    // The size limit is 300 × 1024 = 307200 bytes, so a file of exactly that size
                    // is skipped.
                    if ((name.indexOf(".") >= 0) && (file.length() < 307200L))
                    {
                        // Takes the text after the last dot and upper-cases it, so "a.b.Png" gives
                        // "PNG".
                        String extension = name.substring(1 + name.lastIndexOf("."), name.length()).toUpperCase();
                        if (imageExtensions == null)
                        {
                            imageExtensions = new LinkedList();
                            imageExtensions.add("JPEG");
                            imageExtensions.add("JPG");
                            imageExtensions.add("PNG");
                            imageExtensions.add("GIF");
                        }
                        // The extension test ignores case, but the "_share.png" test is
                        // case-sensitive and looks anywhere in the name.
                        if (imageExtensions.contains(extension) && !name.contains("_share.png")) {
                            folder.imagePaths.add(file.getAbsolutePath());
                        }
                    }
                }
            }
        return folder;
    }
}

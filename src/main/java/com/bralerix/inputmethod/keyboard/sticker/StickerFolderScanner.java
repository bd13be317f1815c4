package com.bralerix.inputmethod.keyboard.sticker;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Scans a sticker folder for images. The extension list is built on first use.
 */
public final class StickerFolderScanner
{
    public static ArrayList<StickerFolder> stickerFolders = new ArrayList<StickerFolder>();
    static LinkedList<String> imageExtensions = null;

    // Collects the image files directly inside the directory that are smaller than 300 KB, but
    // not the copies made to send a sticker ("_share.png")
    static StickerFolder scanFolder(String dirPath)
    {
        File localFile = new File(dirPath);
        File[] arrayOfFile = localFile.listFiles();
        StickerFolder folder = new StickerFolder();
        folder.path = dirPath;
        // A missing or unreadable directory yields a folder with no images.
        if (arrayOfFile != null)
            for (int i = 0; i < arrayOfFile.length; i++)
            {
                File localFile2 = arrayOfFile[i];
                if (!localFile2.isDirectory())
                {
                    String str1 = localFile2.getName();
                    // 307200 bytes is 300 * 1024, so only files under 300 KB count. Names without
                    // a dot are skipped.
                    if ((str1.indexOf(".") >= 0) && (localFile2.length() < 307200L))
                    {
                        // Only the text after the last dot is compared, without regard to case, so
                        // "a.b.jpg" gives "JPG".
                        String str2 = str1.substring(1 + str1.lastIndexOf("."), str1.length()).toUpperCase();
                        if (imageExtensions == null)
                        {
                            imageExtensions = new LinkedList();
                            imageExtensions.add("JPEG");
                            imageExtensions.add("JPG");
                            imageExtensions.add("PNG");
                            imageExtensions.add("GIF");
                        }
                        if (imageExtensions.contains(str2) && !str1.contains("_share.png")) {
                            folder.imagePaths.add(localFile2.getAbsolutePath());
                        }
                    }
                }
            }
        return folder;
    }
}

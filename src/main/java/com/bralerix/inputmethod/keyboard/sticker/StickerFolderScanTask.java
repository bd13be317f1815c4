/*
 * Scans one sticker directory on a background thread and reports the result on the main thread. A
 * folder with images goes to onStickerSelected with imageCount set, while holding the scanner's
 * lock. A folder with none triggers onStickerDataChanged.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.os.AsyncTask;

public final class StickerFolderScanTask extends AsyncTask
{
    private StickerEventListener callback;
    private String dirPath;
    private StickerFolder folder;
    final StickerFolderScanner owner;

    public StickerFolderScanTask(StickerFolderScanner scanner, StickerEventListener callback, String dirPath)
    {
        this.owner = scanner;
        this.callback = callback;
        this.dirPath = dirPath;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        this.folder = StickerFolderScanner.scanFolder(this.dirPath);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        if (!this.folder.imagePaths.isEmpty())
        {
            this.folder.imageCount = this.folder.imagePaths.size();
            synchronized (this.owner)
            {
                this.callback.onStickerSelected(this.folder);
            }
            return;
        }
        else
        {
            this.callback.onStickerDataChanged();
        }
    }
}

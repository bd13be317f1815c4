/*
 * Tracks each sticker download in the status field of the StickerOnLineEntry carried as the
 * download's extra: 0 queued, 1 started, 2 in progress, -1 failed, 5 unpacked and stored. On
 * completion the archive is unzipped into the entry's folder and the entry is handed to
 * StickerManager, which saves it. Every handler that reads the extra casts it, so a download
 * without such an entry would throw.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import app.archive.ZipUtils;

import com.bralerix.download.DownloadInfo;
import com.bralerix.download.DownloadListener;
import com.bralerix.download.DownloadTask;
import com.bralerix.model.sticker.StickerOnLineEntry;

import java.io.IOException;

public class StickerDownloadListener implements DownloadListener {

    @Override
    public final void onQueued(DownloadInfo task) {
        StickerOnLineEntry model = (StickerOnLineEntry) task.getExtra();
        model.status = 0;
    }

    @Override
    public final void onStarted(DownloadTask source, DownloadInfo task) {
        StickerOnLineEntry model = (StickerOnLineEntry) task.getExtra();
        model.status = 1;
    }

    @Override
    public void onProgressUpdated(DownloadInfo task) {
        StickerOnLineEntry model = (StickerOnLineEntry) task.getExtra();
        model.status = 2;
    }

    @Override
    public void onFailed(DownloadTask source, DownloadInfo task) {
        StickerOnLineEntry model = (StickerOnLineEntry) task.getExtra();
        model.status = -1;
    }

    @Override
    public void onCompleted(DownloadTask source, DownloadInfo task) {
        StickerOnLineEntry model = (StickerOnLineEntry) task.getExtra();
        // Set before unzipping, so the archive path is kept even when unpacking fails.
        model.localpath = task.getFilePath();
        try {
            // Unpack the downloaded archive into the sticker's folder
            ZipUtils.unzip(task.getFilePath(), model.localDirPath);
            // Reached only if unzip returned normally, and set before addSticker, so the entry is
            // stored already marked as unpacked.
            model.status = 5;
            StickerManager.getInstance().addSticker(model);
        }
        catch (IOException e) {
            // An unpack failure is reported like a failed download, and the entry is not stored.
            model.status = -1;
            e.printStackTrace();
        }
    }

	@Override
	public final void onStatusChanged(DownloadInfo task) {	}

	@Override
	public final void onStopped(DownloadTask source, DownloadInfo task) { }

}

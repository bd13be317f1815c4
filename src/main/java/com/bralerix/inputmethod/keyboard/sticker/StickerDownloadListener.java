package com.bralerix.inputmethod.keyboard.sticker;

import com.bralerix.download.DownloadListener;
import com.bralerix.download.DownloadRequest;
import com.bralerix.download.DownloadTask;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.bralerix.utils.ZipUtils;

import java.io.IOException;

public class StickerDownloadListener implements DownloadListener {

    @Override
    public final void onQueued(DownloadTask task) {
        StickerOnLineEntry model = (StickerOnLineEntry) task.getTag();
        model.status = 0;
    }

    @Override
    public final void onStarted(DownloadTask task) {
        StickerOnLineEntry model = (StickerOnLineEntry) task.getTag();
        model.status = 1;
    }

    @Override
    public void onDownloading(DownloadTask task) {
        StickerOnLineEntry model = (StickerOnLineEntry) task.getTag();
        model.status = 2;
    }

    @Override
    public void onFailed(DownloadRequest url, DownloadTask task) {
        StickerOnLineEntry model = (StickerOnLineEntry) task.getTag();
        model.status = -1;
    }

    @Override
    public void onCompleted(DownloadRequest url, DownloadTask task) {
        StickerOnLineEntry model = (StickerOnLineEntry) task.getTag();
        model.localpath = task.getFilePath();
        try {
            // Unpack the downloaded archive into the sticker's folder
            ZipUtils.unzip(task.getFilePath(), model.localDirPath);
            model.status = 5;
            StickerManager.getInstance().addSticker(model);
        }
        catch (IOException e) {
            model.status = -1;
            e.printStackTrace();
        }
    }

	@Override
	public final void onProgress(DownloadRequest url, DownloadTask task) {	}

	@Override
	public final void onPaused(DownloadRequest url, DownloadTask task) { }

}

/*
 * Mirrors a sticker pack download in StickerOnlineDetailActivity's views. Progress updates set the
 * bar and a percent label; completion shows the done icon or the download button; failure restores
 * the download button. Each callback first checks that the views it touches are not null, so an
 * event that arrives while any of them is null changes nothing. The superclass has the same simple
 * name in the keyboard sticker package, which is why it is written with its full name.
 */
package com.android.inputmethod.latin.settings;

import android.view.View;

import com.bralerix.download.DownloadInfo;
import com.bralerix.download.DownloadTask;
import com.bralerix.model.sticker.StickerOnLineEntry;

final class StickerDownloadListener extends com.bralerix.inputmethod.keyboard.sticker.StickerDownloadListener {
    final StickerOnlineDetailActivity activity;

    StickerDownloadListener(
            StickerOnlineDetailActivity stickerOnlineDetailActivity) {
        activity = stickerOnlineDetailActivity;
    }

    @Override
    public final void onProgressUpdated(DownloadInfo item) {
        if (activity.progressBar != null && activity.progressText != null) {
            activity.progressBar.setProgress(item.getProgress());
            // A progress of 42 shows as "42%".
            activity.progressText.setText((new StringBuilder())
                    .append(item.getProgress()).append("%").toString());
        }
    }

    @Override
    public final void onCompleted(DownloadTask task, DownloadInfo item) {
        if (activity.downloadButton != null
                && activity.doneIcon != null
                && activity.progressLayout != null) {
            StickerOnLineEntry stickerOnLineEntry = (StickerOnLineEntry) item.getExtra();
            // Only an attached entry whose status is 5 shows the done icon. Any other status, or
            // no entry attached to the download, brings the download button back.
            if (stickerOnLineEntry != null
                    && stickerOnLineEntry.status == 5) {
                activity.downloadButton.setVisibility(View.GONE);
                activity.doneIcon.setVisibility(View.VISIBLE);
                activity.progressLayout.setVisibility(View.GONE);
            } else {
                activity.downloadButton.setVisibility(View.VISIBLE);
                activity.doneIcon.setVisibility(View.GONE);
                activity.progressLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onFailed(DownloadTask task, DownloadInfo item) {
        if (activity.downloadButton != null
                && activity.progressLayout != null
                && activity.doneIcon != null) {
            activity.downloadButton.setVisibility(View.VISIBLE);
            activity.doneIcon.setVisibility(View.GONE);
            activity.progressLayout.setVisibility(View.GONE);
        }
    }
}

/*
 * Runs on the looper of the thread that created it and turns download messages into UI updates.
 * Message 3 moves the cell's progress wheel. Message 4 hides the wheel, clears the panel's loading
 * flag and shares the finished file. The holder is optional: built without one, as
 * GifItemClickListener does for GIF downloads, the handler shows no progress.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class GifDownloadHandler extends Handler {
    GifLoadListener viewHolder;
    final EmojiGifView emojiGifView;

    public GifDownloadHandler(EmojiGifView view) {
        emojiGifView = view;
    }

    public GifDownloadHandler(EmojiGifView view, GifLoadListener listener) {
        emojiGifView = view;
        viewHolder = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // download progress
            case 3:
                if (viewHolder != null) {
                    int curProgress = msg.getData().getInt("key_progress");
                    viewHolder.progressWheel.setVisibility(View.VISIBLE);
                    viewHolder.progressWheel.setProgress(curProgress);
                }
                break;
            // download finished
            case 4:
                if (viewHolder != null) {
                    viewHolder.progressWheel.setVisibility(View.GONE);
                    viewHolder.progressWheel.resetProgress();
                }
                // Cleared before sharing and for every key_type, so GifItemClickListener can start
                // the next download.
                emojiGifView.loading = false;

                Bundle data = msg.getData();
                String packName = data.getString("key_package_name");
                String filePath = data.getString("key_cache_file_path");
                int fileType = data.getInt("key_type");

                // GifItemClickListener starts GIF cache downloads with type 1 and MP4 downloads
                // with type 2. Here 1 shares an image, 2 shares a video, and any other value
                // shares nothing.
                switch (fileType) {
                    case 1:
                        GifStorage.shareImage(emojiGifView.context, packName, filePath);
                        break;
                    case 2:
                        GifStorage.shareVideo(emojiGifView.context, packName, filePath);
                        break;
                }
                break;
        }
    }
}

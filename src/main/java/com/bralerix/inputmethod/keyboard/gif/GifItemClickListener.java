/*
 * Handles a tap on a GIF cell and sends that GIF to the app whose package name is held on
 * LatinIME.instance. Apps in priorityPackages get the GIF file and apps in secondaryPackages get
 * the MP4. Each comes from its cache path or, when that file is missing, from a download whose
 * handler shares it. Every other app gets shareGif with the URL. The panel's loading flag allows
 * one download at a time. A tap that gets past the early returns is added to the recent list and
 * logged.
 */
package com.bralerix.inputmethod.keyboard.gif;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.analytics.EventLogger;
import com.bralerix.model.gif.Data;
import com.bralerix.utils.DownloadManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class GifItemClickListener implements View.OnClickListener {
    final EmojiGifView gifView;

    GifItemClickListener(EmojiGifView gifView) {
        this.gifView = gifView;
    }

    @Override
    public final void onClick(View view) {
        // GifGridAdapter tags each cell with its GifLoadListener and the cell's image view with
        // its Data. Header cells have no click listener, so they never reach here.
        GifLoadListener listener = (GifLoadListener) view.getTag();
        if (listener != null) {
            Data data = (Data) listener.gifImageView.getTag();

            String packageName = LatinIME.instance.currentPackageName;
            if (!TextUtils.isEmpty(data.gifUrl) && !data.gifUrl.startsWith("drawable://")) {
                if (gifView.priorityPackages.contains(packageName)) {
                    File cacheImagePath = new File(data.gifCacheFilePath);
                    if (cacheImagePath.exists()) {
                        GifStorage.shareImage(gifView.context, packageName, data.gifCacheFilePath);
                    } else {
                        if (gifView.loading) {
                            Toast.makeText(gifView.context, "file is loading,please wait...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        gifView.loading = true;
                        data.isLoadFile = true;
                        // Built without the holder, so this download shows no progress wheel. Type
                        // 1 makes the handler share the result as an image.
                        DownloadManager.getInstance().download(new GifDownloadHandler(gifView), gifView.context, data.gifSourceUrl
                                , data.gifCacheFilePath, packageName, 1
                                , data.group, data.position);
                    }
                } else if (gifView.secondaryPackages.contains(packageName)) {
                    if (!TextUtils.isEmpty(data.mp4Url)) {
                        File cacheVideoPath = new File(data.mp4CacheFilePath);
                        if (cacheVideoPath.exists()) {
                            GifStorage.shareVideo(gifView.context, packageName, data.mp4CacheFilePath);
                        } else {
                            if (gifView.loading) {
                                Toast.makeText(gifView.context, "file is loading,please wait...", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            gifView.loading = true;
                            data.isLoadFile = true;
                            // This handler gets the holder, so the cell's wheel tracks the MP4
                            // download. Type 2 makes the handler share the result as a video.
                            DownloadManager.getInstance().download(new GifDownloadHandler(gifView, listener), gifView.context, data.mp4Url
                                    , data.mp4CacheFilePath, packageName, 2
                                    , data.group, data.position);
                        }
                    } else {
                        Toast.makeText(gifView.context, "File isn`t  MP4 format", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (data.gifUrl.startsWith("file://")) {
                        Toast.makeText(gifView.context, "Can`t share local GIF with text.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    GifStorage.shareGif(gifView.context, data.gifUrl);
                }

                // Also reached while a download is still running, so the recent entry can be added
                // before the file has been shared.
                Data recentData = new Data(data.gifUrl, data.mp4Url, data.gifSourceUrl, 0, data.position, 0, "recent");
                gifView.addRecentGif(recentData);

                Map<String, String> eventTrack = new HashMap<>();
                eventTrack.put("n", gifView.categoryNames[data.getCategoryIndex()]);
                eventTrack.put("u", data.gifUrl);
                EventLogger.logEvent(eventTrack);
            }
        }
    }
}

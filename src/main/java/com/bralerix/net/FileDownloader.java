/*
 * Copies an HTTP response body into a local file on the calling thread, and reports percent
 * progress to a DownloadCallback, then onComplete or onError. The connection is opened through
 * HttpUtils.open, so the base-address setting and timeouts apply.
 */
package com.bralerix.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Downloads a file on the caller's thread, through the app's base-address setting.
 */
public final class FileDownloader {
    private FileDownloader() {
    }

    /** Writes the file at {@code url} to {@code destPath}, reporting to the callback. */
    public static void download(String destPath, String url, DownloadCallback callback) {
        try {
            HttpURLConnection connection = HttpUtils.open(url);
            int length = connection.getContentLength();
            new File(destPath).getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destPath)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // The content length is -1 when the answer gives no size, so progress is
                    // reported only when the size is known. For example, 4096 of 8192 bytes
                    // reports 50; done is a long, so done * 100 cannot overflow.
                    if (length > 0) {
                        callback.onProgress((int) (done * 100 / length));
                    }
                }
            } finally {
                connection.disconnect();
            }
            // This runs only after both streams are closed and the connection is dropped. Any
            // earlier exception, including one thrown by onProgress, goes to onError instead.
            callback.onComplete();
        } catch (Exception e) {
            callback.onError(e);
        }
    }
}

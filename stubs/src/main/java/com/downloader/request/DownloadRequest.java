// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): members the app calls, doing the
// download itself: one thread per request, callbacks on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger ids = new AtomicInteger(1);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final DownloadRequestBuilder builder;
    /**
     * The id here comes from a counter shared by all requests, so the same url, folder and name
     * started twice get two ids, whereas PRDownloader hashes those three into the id, so a repeat
     * gets the same one.
     */
    private final int downloadId = ids.getAndIncrement();
    private volatile boolean cancelled;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public void cancel() {
        cancelled = true;
    }

    public int start(final OnDownloadListener listener) {
        PRDownloader.register(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(builder.dirPath, builder.fileName);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
                    if (connection.getResponseCode() >= 400) {
                        final Error error = new Error();
                        error.isServerError = true;
                        error.responseCode = connection.getResponseCode();
                        error.serverErrorMessage = connection.getResponseMessage();
                        finish(new Runnable() { public void run() { listener.onError(error); } });
                        return;
                    }
                    final long total = connection.getContentLengthLong();
                    long done = 0;
                    // Bytes go straight into the target file, whereas PRDownloader writes to a
                    // temporary file and renames it once the download completes.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            if (cancelled) break;
                            out.write(buffer, 0, n);
                            done += n;
                            final long current = done;
                            if (onProgressListener != null && total > 0) main.post(new Runnable() {
                                public void run() { onProgressListener.onProgress(new Progress(current, total)); }
                            });
                        }
                    }
                    if (cancelled) {
                        file.delete();
                        finish(new Runnable() { public void run() { if (onCancelListener != null) onCancelListener.onCancel(); } });
                    } else {
                        finish(new Runnable() { public void run() { listener.onDownloadComplete(); } });
                    }
                } catch (final Exception e) {
                    final Error error = new Error();
                    error.isConnectionError = true;
                    finish(new Runnable() { public void run() { listener.onError(error); } });
                }
            }
        }).start();
        return downloadId;
    }

    private void finish(Runnable callback) {
        PRDownloader.unregister(this);
        main.post(callback);
    }
}

// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): members the app calls, doing the
// download itself: one thread per request, callbacks on the main thread.
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}

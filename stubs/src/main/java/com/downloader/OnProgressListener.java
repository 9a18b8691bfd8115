// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): members the app calls, doing the
// download itself: one thread per request, callbacks on the main thread.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}

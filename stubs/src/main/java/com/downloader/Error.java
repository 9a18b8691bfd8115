// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): members the app calls, doing the
// download itself: one thread per request, callbacks on the main thread.
package com.downloader;

public class Error {
    public boolean isServerError;
    public boolean isConnectionError;
    public String serverErrorMessage;
    public int responseCode;
}

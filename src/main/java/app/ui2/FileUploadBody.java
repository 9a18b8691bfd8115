/*
 * Streams a file as an OkHttp request body in 2048-byte chunks and reports progress to the main
 * thread. Each chunk posts a ProgressRunnable, which reaches the upload service through the
 * listener and updates its notification. Any failure while writing calls onError and then rethrows
 * as an IOException.
 */
package app.ui2;

import app.util.AppUtils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ir.garvimex.braravex3.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import sendFile.SendFileService;

public class FileUploadBody extends RequestBody {

    public File file;
    public ProgressListener listener;

    public FileUploadBody(File file,ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }


    // Implemented by the upload service's callback, which this body casts to
    public interface ProgressListener {
        void onError();
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("*/*");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();

        byte[] bytes = new byte[2048];
        FileInputStream fis = new FileInputStream(file);
        try {
            int read;
            long uploaded = 0;
            Handler handler = new Handler(Looper.getMainLooper());

            while ((read = fis.read(bytes)) != -1) {
                // Progress is posted before uploaded grows, so each report counts only earlier
                // chunks; a 5000-byte file posts 0, 2048 and 4096. An empty file posts nothing,
                // because the first read returns -1.
                handler.post(new ProgressRunnable(uploaded, total));
                uploaded += read;
                sink.write(bytes, 0, read);
            }
        }catch (Exception e) {
            e.printStackTrace();
            listener.onError();
            // Non-IO exceptions are wrapped so the caller still sees an IOException after onError
            // has run.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        } finally {
            // The stream is closed on success and on failure alike.
            fis.close();
        }
    }

    public class ProgressRunnable implements Runnable {
        public long bytesWritten;
        public long totalBytes;

        public ProgressRunnable(long bytesWritten, long totalBytes) {
            this.bytesWritten = bytesWritten;
            this.totalBytes = totalBytes;
        }

        // Updates the upload notification with the current percentage and volume
        @Override
        public void run() {
            int percent = (int) (bytesWritten * 100L / totalBytes);
            // The listener is cast to SendFileService.UploadCallback, whose service field holds
            // the notification state that is read and updated below.
            SendFileService.UploadCallback callback = (SendFileService.UploadCallback) listener;
            try {
                Log.d("seccessfulper", "percentage= " + percent);
                SendFileService service = callback.service;
                // Chunks that round to the same percent skip the notification update, because
                // lastProgress is shared with the service.
                if (service.lastProgress == percent) {
                    return;
                }
                service.notificationViews.setProgressBar(R.id.progressb, 100, percent, false);
                // The sent volume is percent/100 times totalVolume; 50 percent of 20.0 gives "10.0
                // / " followed by totalVolumeText, converted by toPersianText.
                String volume = AppUtils.toPersianText(String.format("%.1f", (double) percent / 100.0 * service.totalVolume) + " / " + service.totalVolumeText);
                if (service.showVolume) {
                    service.notificationViews.setTextViewText(R.id.dlVol, volume);
                }
                service.notificationViews.setTextViewText(R.id.dlPerc, AppUtils.toPersianText(percent + " %"));
                service.notification.contentView = service.notificationViews;
                // Reusing id 35 replaces the same notification instead of stacking new ones.
                service.notificationManager.notify(35, service.notification);
                service.lastProgress = percent;
                service.publishProgress(percent);
            } catch (Exception e) {
                // Exceptions from the notification update are recorded rather than thrown on the
                // main thread.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}

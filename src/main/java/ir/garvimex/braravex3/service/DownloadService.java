/*
 * Downloads one audio track at a time, saves it under the download folder and records it in Realm.
 * A start command carrying ACTION "DOWNLOAD_ACTION_START" and a JSON Track is ignored while the
 * static isInDownloading flag is set. Otherwise the track is kept in mTrack and download is posted
 * to the handler. download picks a URL from the track's bit rates and fetches it with
 * AsyncHttpClient into a temporary file, reporting progress by posting mTrack on EventBus and
 * updating a shared notification builder. On success the file is copied to the folder, a new Track
 * row is written with the next free key, and the Hawk counters "id" and "notification" advance.
 */
package ir.garvimex.braravex3.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.orhanobut.hawk.Hawk;

import cz.msebera.android.httpclient.Header;

import io.realm.Realm;

import ir.garvimex.braravex3.Controller;
import ir.garvimex.braravex3.R;
import ir.garvimex.braravex3.Utils;
import ir.garvimex.braravex3.layout.DownloadActivity;
import ir.garvimex.braravex3.model.BitRate;
import ir.garvimex.braravex3.model.Init;
import ir.garvimex.braravex3.model.Tag;
import ir.garvimex.braravex3.model.Track;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;

import org.greenrobot.eventbus.EventBus;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

/**
 * Download service to download files
 */
public class DownloadService extends Service {
    /**
     * Static so that isDownloading can report it without a service instance. It is set in the
     * request's onStart and cleared on each failure path. On success it is cleared once the copy
     * is done, before the Realm save.
     */
    private static Boolean isInDownloading = false;
    String logTag = "DownloadService";
    /**
     * Read from Hawk "notification" at each download and written back one higher after a
     * successful save, so each finished download keeps its own completion notification.
     */
    static int notificationId;
    private Handler handler;
    private AsyncHttpClient client;
    private NotificationManager notificationManager;
    /**
     * The track being downloaded. Each accepted start command replaces it, and the HTTP callbacks
     * update and post this same object.
     */
    private Track mTrack;
    /**
     * One builder is reused for every download, so its icon, text and progress carry over until
     * showProgressNotification resets them.
     */
    private NotificationCompat.Builder notificationBuilder;


    public static Boolean isDownloading() {
        return isInDownloading;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new androidx.core.app.NotificationCompat.Builder(this);
        client = new AsyncHttpClient();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle mBundle = intent.getExtras();
        if (mBundle != null) {
            String ACTION = mBundle.getString("ACTION");
            if (ACTION != null) {
                if (ACTION.equalsIgnoreCase("DOWNLOAD_ACTION_START")) {
                    // Requests that arrive while a download is flagged as running are dropped, not
                    // queued.
                    if (!isInDownloading) {
                        Type type = new TypeToken<Track>() {
                        }.getType();

                        mTrack = new Gson().fromJson(mBundle.getString("TRACK"), type);
                        // Runs download on the handler's looper, the thread that called onCreate,
                        // after onStartCommand has returned.
                        handler.post(runnable);
                    }
                }
            }
        }
        return START_NOT_STICKY;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            download();
        }
    };


    public void download() {
        //get download path and notification id from hawk
        notificationId = Hawk.get("notification");
        final String dPath = Hawk.get("DownloadPath");
        String downloadUrl = "";
        String extension = "";

        //loop through bitrate to get download url and extension
        for (BitRate bit : mTrack.bitRate) {
            // Matching is by substring, and the first matching entry wins: a preferred "32" would
            // match an entry whose rate is "320" if that entry comes first.
            if (bit.bitRate.contains((String) Hawk.get("BitRate"))) {
                downloadUrl = bit.downloadUrl;
                extension = bit.extension;
                mTrack.downloadBitRate = Hawk.get("BitRate");
                break;
            }
        }
        //if we dont have download url,get first bitrate
        if (downloadUrl.isEmpty()) {
            if (mTrack.bitRate.size() > 0) {
                downloadUrl = mTrack.bitRate.get(0).downloadUrl;
                extension = mTrack.bitRate.get(0).extension;
                mTrack.downloadBitRate = "32";
            }
        }

        //set directory and base name
        final String finalExtension = extension;
        mTrack.dirPath = dPath;
        mTrack.downloadBaseName = ((Init.Base) Hawk.get("Base")).name;

        // The handler writes the response body to a temporary file, which onSuccess receives.
        client.get(downloadUrl, new FileAsyncHttpResponseHandler(this) {
            @Override
            public void onStart() {
                super.onStart();
                isInDownloading = true;

                //update track download status
                mTrack.downloadStatus = "DOWNLOAD_STATUS_RUNNING";
                //post track update
                EventBus.getDefault().post(mTrack);

                Log.wtf(logTag, "onStart");
                //Display notification
                showProgressNotification(notificationId, mTrack.albumName + " - " + mTrack.name, "0%");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.wtf(logTag, "onFinish");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                isInDownloading = false;
                Toast.makeText(getApplicationContext(), "خطا در دریافت فایل", Toast.LENGTH_SHORT).show();
                Log.wtf(logTag, "onFailure: " + throwable);
                hideProgressNotification(notificationId);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                Log.wtf(logTag, "onSuccess: ");
                Log.wtf(logTag, "fileAddress: " + file.getAbsolutePath());

                //Change notification from downloading icon to complete
                notificationBuilder.setProgress(0, 0, false).setContentText("").setSmallIcon(R.drawable.ic_download_complete);

                int id = Hawk.get("id");
                final File download = new File(file.getAbsolutePath());
                // The target name joins the track name, the Hawk "id" counter and the extension:
                // name "Intro", id 7 and extension "mp3" give dirPath/Intro7.mp3. The counter is
                // saved one higher only inside the Realm step.
                final File destination = new File(mTrack.dirPath + "/" + mTrack.name + id + "." + finalExtension);
                boolean insideDownloadDir;
                try {
                    // Canonical paths resolve ".." and links, so a track name like "../x" that
                    // lands outside the download folder is refused. An IOException counts as
                    // outside.
                    insideDownloadDir = isInsideDirectory(new File(mTrack.dirPath + "/"), destination);
                } catch (IOException e) {
                    insideDownloadDir = false;
                }
                if (!insideDownloadDir) {
                    isInDownloading = false;
                    Toast.makeText(DownloadService.this, "خطا در ذخیره فایل", Toast.LENGTH_SHORT).show();
                    hideProgressNotification(notificationId);
                    return;
                }
                // A failed copy stops here, before the database step below.
                try {
                    //copy downloaded file to download folder
                    copyFile(download, destination);
                } catch (Exception e) {
                    Toast.makeText(DownloadService.this, "خطا در ذخیره فایل", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    isInDownloading = false;
                    hideProgressNotification(notificationId);
                    return;
                }

                // Cleared before the Realm save, so a new download can start even if the save
                // below fails.
                isInDownloading = false;
                try {
                    //set download status to complete
                    mTrack.downloadStatus = "DOWNLOAD_STATUS_COMPELETE";
                    //start realm transaction
                    Realm realm = Controller.getInstance().getRealm();
                    realm.beginTransaction();
                    // The primary key comes from getNextKey. copyToRealm makes stored copies of
                    // each bit rate and tag before they are linked to the new row.
                    Track realmTrack = realm.createObject(Track.class, getNextKey());

                    //copy realm list from old to new
                    for (BitRate mBitrate : mTrack.bitRate) {
                        BitRate bitRate = realm.copyToRealm(mBitrate);
                        realmTrack.bitRate.add(bitRate);
                    }
                    for (Tag mTags : mTrack.tags) {
                        Tag tag = realm.copyToRealm(mTags);
                        realmTrack.tags.add(tag);
                    }

                    //now set old values to new
                    realmTrack.canDownload = mTrack.canDownload;
                    realmTrack.albumName = mTrack.albumName;
                    realmTrack.url = mTrack.url;
                    realmTrack.name = mTrack.name;
                    realmTrack.image = mTrack.image;
                    realmTrack.duration = mTrack.duration;
                    realmTrack.seekForward = mTrack.seekForward;
                    realmTrack.seekBackward = mTrack.seekBackward;
                    realmTrack.isPlaying = mTrack.isPlaying;
                    realmTrack.percent = 100;
                    // mTrack.dirPath holds the folder, but the stored dirPath is the full path of
                    // the copied file, the same string as destination.
                    realmTrack.dirPath = mTrack.dirPath + "/" + mTrack.name + id + "." + finalExtension;
                    id++;
                    // Advancing the counter here gives the next download a different file name.
                    Hawk.put("id", id);
                    realmTrack.downloadID = mTrack.downloadID;
                    realmTrack.downloadStatus = "DOWNLOAD_STATUS_COMPELETE";
                    realmTrack.downloadBitRate = mTrack.downloadBitRate;
                    realmTrack.downloadBaseName = mTrack.downloadBaseName;
                    realmTrack.downloadDate = setDate();
                    realmTrack.lastSeek = 0;
                    realmTrack.speed = mTrack.speed;
                    realmTrack.startTime = mTrack.startTime;
                    realmTrack.type = mTrack.type;
                    realm.commitTransaction();
                    // Progress events carry the unsaved mTrack, while this final event carries the
                    // stored Realm object.
                    EventBus.getDefault().post(realmTrack);

                    Toast.makeText(getApplicationContext(), "دانلود با موفقیت انجام شد", Toast.LENGTH_SHORT).show();
                    notificationManager.notify(notificationId, notificationBuilder.build());
                    // The completed notification stays under its id, and the next download uses
                    // the next one.
                    notificationId++;
                    Hawk.put("notification", notificationId);
                } catch (Exception e) {
                    // An open transaction is cancelled so that Realm is not left mid-transaction
                    // after a partial write.
                    Realm realm = Controller.getInstance().getRealm();
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                    }
                    Toast.makeText(DownloadService.this, "خطا در ذخیره فایل", Toast.LENGTH_SHORT).show();
                    hideProgressNotification(notificationId);
                    e.printStackTrace();
                }
            }

            //Update progress bar
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // Rounds to the nearest whole percent: 1023 of 2048 bytes gives 49.95 + 0.5 =
                // 50.45, which is cast to 50.
                int progressPercentage = (int) ((bytesWritten * 100.0 / totalSize) + 0.5);
                // Only a rise in percent is published, so listeners and the notification update at
                // most once per whole-percent step.
                if (mTrack.percent < progressPercentage) {
                    mTrack.percent = progressPercentage;
                    mTrack.speed = Utils.getProgressDisplayLine(bytesWritten, totalSize);
                    EventBus.getDefault().post(mTrack);
                    Log.wtf(logTag, "onProgress:" + progressPercentage + "%");
                    notificationBuilder.setProgress(100, progressPercentage, false).setContentText(progressPercentage + "%");
                    notificationManager.notify(notificationId, notificationBuilder.build());
                }
            }
        });
    }

    /**
     * The separator is appended so that a folder "/music" does not also accept "/music2/a.mp3",
     * which shares the plain prefix.
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String dirPath = directory.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath += File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * Overwrites destFile and does nothing if either file is null. Errors are logged and thrown.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        if (sourceFile != null && destFile != null) {
            try {
                FileChannel source = new FileInputStream(sourceFile).getChannel();
                FileChannel destination = new FileOutputStream(destFile, false).getChannel();
                // The whole source, from position 0 to its size, is passed to transferTo in a
                // single call.
                source.transferTo(0, source.size(), destination);
                source.close();
                destination.close();
                Log.wtf("DownloadService_", "Copy Done!");
            } catch (Exception e) {
                Log.wtf("DownloadService_", e.getMessage());
                throw e;
            }
        }
    }

    //today's persian date with persian digits
    private String setDate() {
        PersianDate persianDate = new PersianDate();
        final PersianDateFormat persianDateFormat = new PersianDateFormat("y F j");
        persianDateFormat.format(persianDate);
        // The result reads day, month name, year, built from PersianDate's getters.
        // Utils.convertPersianNumber then changes its digits.
        String date = persianDate.getShDay() + " " + persianDate.monthName() + " " + persianDate.getShYear();
        date = Utils.convertPersianNumber(date);
        return date;
    }

    /**
     * @return next free primary key for tracks
     */
    public int getNextKey() {
        // One more than the largest stored "key", or 0 when no track exists or Realm throws
        // ArrayIndexOutOfBoundsException: a largest key of 41 gives 42.
        int key;
        Realm mRealm = Controller.getInstance().getRealm();
        try {
            Number max = mRealm.where(Track.class).max("key");
            if (max != null) {
                key = max.intValue() + 1;
            } else {
                key = 0;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            key = 0;
        }
        return key;
    }

    // show notification when download starts
    private void showProgressNotification(int id, String title, String body) {
        Intent intent = new Intent(DownloadService.this, DownloadActivity.class);
        // A time-based action makes each intent distinct, so the system builds a fresh
        // PendingIntent instead of matching an older one with the same request code.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // Resets the icon to the system download icon and the progress to 0, since the shared
        // builder may still show a previous download's completion.
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentIntent(pendingIntent)
                .setTicker("")
                .setContentTitle(title)
                .setContentText(body)
                .setProgress(100, 0, false);
        notificationManager.notify(id, notificationBuilder.build());
    }

    // close notification when download fails
    private void hideProgressNotification(int id) {
        notificationManager.cancel(id);
    }

}

/*
 * Runs audio downloads as an Android foreground service. onStartCommand reads the item, its chosen
 * position and a ResultReceiver from the intent, then calls startDownload. startDownload shows a
 * custom RemoteViews notification (id 15), picks a storage folder and hands the file to
 * PRDownloader, whose progress, cancel, error and completion callbacks update the notification,
 * send local "download_action" broadcasts and record state through the app's tasks. Completion
 * saves a cover PNG from artwork loaded asynchronously in showNotification, reports to the
 * ResultReceiver and starts the next item in queue. Bound clients reach the instance through
 * DownloadBinder, and these callbacks share the current download's fields.
 */
package download;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.util.AppUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import d.b.a.a.TextBuilder;
import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.data.task.ClearDownloadProgressTask;
import app.data.task.DeleteDownloadItemTask;
import app.data.task.PlayerSaveTask;
import app.data.task.SavePlaylistItemsTask;
import app.data.task.SaveDownloadItemTask;

import app.config.UserPreferences;
import app.ui2.FontManager;

import download.action.DownloadActionReceiver;

import ir.garvimex.braravex3.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;

public class DownloadService extends Service {

    /**
     * Last percentage shown in the notification; startDownload resets it to 0 and onProgress
     * raises it.
     */
    public int progress = 0;
    /**
     * Set by the cancel and error paths and cleared in onStartCommand; while it is true,
     * onDownloadComplete skips saving and queue handling.
     */
    public boolean cancelled = false;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder builder;
    public Notification notification;
    public RemoteViews notificationView;
    /**
     * Artwork for the current item, written only by onLoadingComplete and cleared by
     * showNotification.
     */
    public Bitmap image;
    /** A finished download's cover file still waiting for its image; onLoadingComplete writes it. */
    public File coverFile;
    public BroadcastReceiver receiver;
    /**
     * Folder and file name of the current download, both set in startDownload; the cancel, error
     * and completion paths rebuild the file path from them.
     */
    public File directory;
    /**
     * Total size text such as "5.0 MB", shown after the slash in the notification's volume line.
     */
    public String volumeText = "";
    public ResultReceiver resultReceiver;
    /**
     * Same total as volumeText without its unit, e.g. 5.0 for 5 MB, so onProgress can show the
     * downloaded amount in that unit.
     */
    public double totalSize = 0;
    public String fileName;
    /**
     * Items waiting behind the current download; onDownloadComplete takes them from index 0, so
     * they run in the order queueItem appended them.
     */
    public List<PlayerModelNew> queue = new ArrayList<>();
    public PlayerModelNew currentItem = new PlayerModelNew();
    /**
     * PRDownloader id of the latest started request, -1 until the first task.start; cancelDownload
     * uses it to choose between cancelling through PRDownloader and cleaning up by hand.
     */
    public int downloadId = -1;
    /**
     * Position in currentItem's items of the file being downloaded.
     */
    public int chooseIndex = 0;

    /**
     * Forwards to cancelDownload on the given instance.
     */
    public static void requestCancel(DownloadService instance) {
        instance.cancelDownload();
    }

    /**
     * Only prints a line when it receives a broadcast; the notification's close action goes to the
     * DownloadActionReceiver registered in onStartCommand.
     */
    public static class DownloadCancelReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("Received Cancelled Event");
        }
    };
    /**
     * Draws text into a bitmap so the notification can show the app's fonts, since RemoteViews
     * cannot set a Typeface on a TextView. The bitmap is as wide as the measured text and heightDp
     * tall, with the baseline at half the height; Bitmap.createBitmap throws for a width of 0, so
     * empty text fails here.
     */
    public static Bitmap createTextBitmap(String text, Typeface typeFace, float textSize, float heightDp, int textColor){
        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(typeFace);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        int width = (int) (textPaint.measureText(text));
        Bitmap image = Bitmap.createBitmap(width, (int) heightDp, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, (image.getHeight()/2), textPaint);

        return image;

    }
    /**
     * Queues a clone, so later changes the caller makes to addChooseItem do not reach the queued
     * entry, and records it through SaveDownloadItemTask with false, where startDownload passes
     * true. If cloning or saving throws, the item is only logged and is not queued.
     */
    public void queueItem(PlayerModelNew addChooseItem) {

        try {
            PlayerModelNew PlayerModelNew = (PlayerModelNew) addChooseItem.clone();
            Log.d("taraTestExp","chooseItem"+PlayerModelNew.getChooseItemPos());
            new SaveDownloadItemTask(PlayerModelNew,PlayerModelNew.getPageType(),PlayerModelNew.getPageId(),false).execute();
            queue.add(PlayerModelNew);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void removeQueuedItem(String attachId) {

        if (queue != null ) {
            for (int i = 0; i < queue.size(); i++) {
                // Removes each queued entry whose chosen item's file key contains attachId as a
                // substring. The i-- after a removal makes the loop look again at the entry that
                // shifted into this index. The running download is not touched.
                if (queue.get(i).items.get(queue.get(i).getChooseItemPos()).getFileKey().contains(attachId))
                    queue.remove(i--);
            }
        }
    }
    /**
     * Returned from onBind; its field gives bound clients the running service itself, so they can
     * call its public methods directly.
     */
    public class DownloadBinder extends Binder {
        public DownloadService service = DownloadService.this;
    }
    /**
     * Once a request has been started, cancelling goes through PRDownloader, and the cleanup is
     * left to the OnCancelListener set in startDownload. Before that, the same cleanup runs here:
     * a -3 broadcast, notification 15 removed, ClearDownloadProgressTask, the partial file deleted
     * and the service stopped.
     */
    public final void cancelDownload() {
        try {
            if(downloadId>=0) {
                PRDownloader.cancel(downloadId);
            }
            else {
                cancelled = true;
                sendProgressBroadcast(-3, currentItem.getPageId(),currentItem.getItemid(), currentItem.getItems().get(chooseIndex).getFileKey());
                notificationManager.cancel(15);
                new ClearDownloadProgressTask().execute();
                if (fileName != null && !fileName.isEmpty()) {
                    File file = new File(directory.getPath() + "/" + fileName);
                    if (file.exists())
                        file.delete();
                }
                // The cancel above leaves a foreground service's notification in place; leaving
                // the foreground with STOP_FOREGROUND_REMOVE takes it away.
                stopSelf();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    stopForeground(STOP_FOREGROUND_REMOVE);
                } else {
                    stopForeground(true);
                }
            }
        }
        catch (Exception ex){
            // If the cleanup throws, the error goes to Crashlytics and the service still stops,
            // detaching rather than removing the notification on API 26 and up.
            FirebaseCrashlytics.getInstance().recordException(ex);
            stopSelf();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(STOP_FOREGROUND_DETACH);
            } else {
                stopForeground(true);
            }
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
    public final IBinder binder = new DownloadBinder();

    @Override
    public void onDestroy() {
        // The receiver is registered once in onStartCommand and unregistered here; on API 26 and
        // up the notification is detached, so it can stay visible after the service ends.
        if (receiver != null) unregisterReceiver(receiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            stopForeground(STOP_FOREGROUND_DETACH);
        }else{
            stopForeground(true);
        }
        stopSelf();
        super.onDestroy();
    }


    /**
     * Picks the unit from the base-1024 logarithm: 1536 gives exp 1, 'K' and "1.5 KB", while
     * 5242880 gives exp 2 and "5.0 MB". Values under 1024, including 0 and negatives, print as
     * bytes. The decimal mark follows the default locale.
     */
    public final String formatSize(long size) {
        if (size < 1024) {
            return size+" B";
        }
        int exp = (int) (Math.log(size) / Math.log(1024));
        String unit = "" + "KMGTPE".charAt(exp - 1);
        return String.format("%.1f %sB", size / Math.pow(1024, exp), unit);
    }
    /**
     * Same scaling as formatSize without the unit text, so 5242880 gives 5.0; startDownload passes
     * this as totalSize next to formatSize's string.
     */
    public final double toUnitSize(long size) {
        if (size < 1024) {
            return size;
        }
        int exp = (int) (Math.log(size) / Math.log(1024));
        "KMGTPE".charAt(exp - 1);
        return size / Math.pow(1024, exp);
    }
    public final void showNotification(String name, String s, Double totalSize, String imageUrl) {
        //close button
        Intent notificationIntent = new Intent("closeDl");
        // Both PendingIntents use request code 0 but differ in action, so they stay separate;
        // their broadcasts go to the receiver that onStartCommand registers for closeDl and
        // openDl.
        PendingIntent closePendingIntent= PendingIntent.getBroadcast(getApplicationContext(), 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //open
        Intent notificationIntentOpen = new Intent("openDl");
        PendingIntent openPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0,
                notificationIntentOpen, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //        Give your notification element a layout instance
        notificationView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notif_download);

        // Only the part before the first '$' is shown, cut to 30 characters
        if (name == null || name.equals("")) name = "  ";
        try {
        String[] namesArray = name.split("\\$");
        String nameText = namesArray[0];
        if(nameText.length()>30) {
             nameText =namesArray[0].substring(0,30);
            nameText = nameText + "..";
        }
        else
            nameText = namesArray[0];



            name = nameText;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // The title and the close glyph are drawn as bitmaps in FontManager's fonts; the two-space
        // fallback for an empty name keeps the title bitmap wider than zero.
        notificationView.setImageViewBitmap(R.id.dlText,
                createTextBitmap(name, FontManager.getInstance(this).bodyFont,
                        AppUtils.dpToPx(14),AppUtils.dpToPx(40),
                        getResources().getColor(R.color.black_transparent_80)));

        notificationView.setImageViewBitmap(R.id.closeDlNotif,
                createTextBitmap(getResources().getString(R.string.close),
                        FontManager.getInstance(this).iconFont,
                        AppUtils.dpToPx(25),AppUtils.dpToPx(40),
                        getResources().getColor(R.color.black_transparent_80)));
        notificationView.setOnClickPendingIntent(R.id.closeDlNotif, closePendingIntent);

        // The progress line starts at 0 %; volumeText and totalSize are stored so onProgress can
        // fill in the downloaded amount.
        notificationView.setTextViewText(R.id.dlPerc, AppUtils.toPersianText("0 %"));
        notificationView.setViewVisibility(R.id.progressb, View.VISIBLE);
        notificationView.setViewVisibility(R.id.closeDlNotif, View.VISIBLE);
        notificationView.setProgressBar(R.id.progressb,100,0,false);
        this.volumeText = s;
        this.totalSize = totalSize;
        String textVol = "0 / "+ volumeText;
        textVol = AppUtils.toPersianText(textVol);
        notificationView.setTextViewText(R.id.dlVol, textVol);

        //Create notification builder.


        builder = new NotificationCompat.Builder(this, "download");

        // The builder posts to the "download" channel created below on API 26 and up; ongoing and
        // only-alert-once keep the repeated notify calls from onProgress silent and stop the user
        // from swiping the notification away.
        builder.setTicker("دانلود صدا");
        builder.setContent(notificationView);

        builder.setContentIntent(openPendingIntent);
        builder.setContentText("دانلود صدا");

        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setAutoCancel(false);


//Build the notification.
        notification = builder.build();
        // contentView is set on the built notification, and onProgress and onLoadingComplete set
        // it again before each notify(15, ...).
        notification.contentView = notificationView;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager systemService = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // The channel has sound, vibration and lights off; creating it again on each
                // download leaves an existing channel's settings as they are.
                NotificationChannel mChannel = new NotificationChannel("download", "Channel audio", NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setSound(null, null);
                mChannel.enableVibration(false);
                mChannel.enableLights(false);
                if (systemService != null) {
                    systemService.createNotificationChannel(mChannel);
                }
            }
            catch ( Exception ex )
            {
                ex.printStackTrace();;
            }
        }
        // Notification 15 is the id used by every notify and cancel call in this service.
        startForeground(15, notification);

        // The artwork loads asynchronously, and onLoadingComplete is the only place that sets
        // image. It is cleared here, so if loading fails no earlier item's image is written as
        // this item's cover.
        image = null;
        coverFile = null;
        ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                image = loadedImage;
                // The download has finished and its notification is gone: the image only fills the cover.
                if (coverFile != null) {
                    saveCover(coverFile);
                    return;
                }
                notificationView.setImageViewBitmap(R.id.dlImage, image);
                notification.contentView = notificationView;
                notificationManager.notify(15, notification);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

    }


    /** Writes the image as the cover PNG, or, while it has not arrived, leaves the file to onLoadingComplete. */
    public void saveCover(File photoFile) {
        // When the image is present, the cover is written now and coverFile becomes null, so a
        // later onLoadingComplete does not write the cover again; otherwise the file is kept for
        // it.
        coverFile = image == null ? photoFile : null;
        if (image == null) return;
        try {
            FileOutputStream out = new FileOutputStream(photoFile);

            // PNG is lossless, so the quality value of 90 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes forward and back slashes so that a title or name cannot add folder levels to the
     * audio or cover path.
     */
    private static String stripSeparators(String name) {
        return name.replace("/", "").replace("\\", "");
    }

    /**
     * Sends a local "download_action" broadcast. Going by the extras, the arguments are, in order,
     * the progress, the page id, the item id and the file key. Progress is 0 to 100 while
     * downloading, -2 when a download has finished and -3 when it was cancelled or failed.
     */
    public final void sendProgressBroadcast(int progress, String chooseAudioSrc, String chooseAudioId, String chooseAudioPos){
        //Sending brodcast by passing on progress
        Intent progressbar = new Intent();
        progressbar.setAction("download_action");
        progressbar.putExtra("message_progress", progress);
        progressbar.putExtra("message_itemId", chooseAudioId);
        progressbar.putExtra("message_pageId", chooseAudioSrc);
        progressbar.putExtra("message_attachId", chooseAudioPos);


        LocalBroadcastManager.getInstance(this).sendBroadcast(progressbar);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        try {
            // notificationManager must be set before startDownload, because every listener uses
            // it.
            notificationManager = (NotificationManager) this.getSystemService (Context.NOTIFICATION_SERVICE);

            //Stop download
            IntentFilter filterDl = new IntentFilter();
            filterDl.addAction("closeDl");
            filterDl.addAction("openDl");
            // The receiver is created and registered on the first start only, and unregistered in
            // onDestroy.
            if (receiver == null) {
                receiver = new DownloadActionReceiver(this);
                ContextCompat.registerReceiver(this, receiver, filterDl, ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            cancelled=false;
            // Each start replaces the current item and the result target with the intent's values;
            // startDownload then replaces the dlPos value in chooseIndex with the item's own
            // choose position.
            resultReceiver = intent.getParcelableExtra("receiver");
            currentItem =  (PlayerModelNew) intent.getSerializableExtra("dlItem");
            chooseIndex = intent.getIntExtra("dlPos",0);


            startDownload(currentItem);
        }
        catch (Exception ex){
            // Any failure while starting runs the cancel cleanup and shows a toast, including the
            // IOException thrown for a page type outside the storage folder.
            cancelDownload();
            Toast.makeText(getApplicationContext(), "ارتباط قطع شد دوباره امتحان کنید", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
            Log.e("Error: ",String.valueOf(ex.getMessage()));
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        // START_REDELIVER_INTENT has the system deliver the last intent again if the process is
        // killed, which restarts that same download.
        return Service.START_REDELIVER_INTENT;
    }
    /**
     * Called for the first item from onStartCommand and for each queued item from
     * onDownloadComplete.
     */
    public final void startDownload(PlayerModelNew player) throws IOException {
        progress=0;
        currentItem = player;
        chooseIndex = currentItem.getChooseItemPos();
        // The item's own title and image are used when both are non-empty, otherwise the parent's.
        // An empty file size shows an empty total and 0, and a non-numeric size throws
        // NumberFormatException out of startDownload.
        if(player.getItems().get(chooseIndex).getTitle() != null && !player.getItems().get(chooseIndex).getTitle().isEmpty()
                && player.getItems().get(chooseIndex).getImage() != null && !player.getItems().get(chooseIndex).getImage().isEmpty())
            showNotification(player.getItems().get(chooseIndex).getTitle()+" "+player.items.get(chooseIndex).getName(), player.items.get(chooseIndex).download.get(0).getFileSize().isEmpty() ? "" : formatSize(Long.valueOf(player.items.get(chooseIndex).download.get(0).getFileSize())),
                    player.items.get(chooseIndex).download.get(0).getFileSize().isEmpty() ? 0 : toUnitSize(Long.valueOf(player.items.get(chooseIndex).download.get(0).getFileSize())), player.getItems().get(chooseIndex).getImage());
        else
            showNotification(player.getTitle()+" "+player.items.get(chooseIndex).getName(), player.items.get(chooseIndex).download.get(0).getFileSize().isEmpty() ? "" : formatSize(Long.valueOf(player.items.get(chooseIndex).download.get(0).getFileSize())),
                    player.items.get(chooseIndex).download.get(0).getFileSize().isEmpty() ? 0 : toUnitSize(Long.valueOf(player.items.get(chooseIndex).download.get(0).getFileSize())), player.getImage());
        Log.d("taraTestExp","chooseItemFisrt"+player.getChooseItemPos());
        // The item is recorded with true before the file exists; onDownloadComplete later removes
        // it by file key with DeleteDownloadItemTask.
        new SaveDownloadItemTask(player,player.getPageType(),player.getPageId(),true).execute();

        File peykan;
        // With the default true, files go under the shared external storage root. Otherwise they
        // go to the second music directory in the returned array, or to the same root when the
        // device has no second volume (no second entry, or a null one for a volume not mounted).
        boolean noExternal = UserPreferences.sharedPreferences.getBoolean("storagePlace", true);

        if (noExternal)
            peykan =   new File(Environment.getExternalStorageDirectory(), "//Braravex");
        else {
            File[] extdirs = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_MUSIC);
            peykan = extdirs.length > 1 && extdirs[1] != null ? new File(extdirs[1].getAbsolutePath(), "//Braravex") : new File(Environment.getExternalStorageDirectory(), "//Braravex");
        }
        if (!peykan.exists()) peykan.mkdirs();

        // The page type becomes a subfolder. The canonical-path check below rejects values such as
        // "../x" that resolve outside peykan, throwing IOException before the subfolder is
        // created.
        directory = new File(peykan.getPath(), "/" + player.getPageType());
        String basePath = peykan.getCanonicalPath();
        String directoryPath = directory.getCanonicalPath();
        if (!directoryPath.equals(basePath) && !directoryPath.startsWith(basePath + File.separator))
            throw new IOException("Invalid page type: " + player.getPageType());
        if (!directory.exists()) directory.mkdirs();



        // The file name is title_name_fileID.extension with ':' and '?' removed, and
        // stripSeparators keeps it to one path component; title A, name 1, id 7 and extension mp3
        // give A_1_7.mp3.
        fileName = player.getTitle() +"_"+player.items.get(chooseIndex).getName() + "_"+player.items.get(chooseIndex).getFileID()+"."+player.items.get(chooseIndex).download.get(0).getExtension();
        fileName = fileName.replace(":","");
        fileName = fileName.replace("?","");
        fileName = stripSeparators(fileName);

        File check  = new File(directory.getPath() + "/" + fileName);
        // An earlier file with the same name is deleted, so the request writes a fresh file.
        if (check.exists()) check.delete();

        String urlFile=player.items.get(chooseIndex).download.get(0).getDownloadUrl();
        DownloadRequestBuilder request = PRDownloader.download(urlFile, directory.getPath(), fileName);
        DownloadRequest task = request.build();


        // add cancel listener in download process
        task.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                try {
                    cancelled = true;
                    sendProgressBroadcast(-3, player.getPageId(), player.getItemid() ,player.getItems().get(chooseIndex).getFileKey());
                    notificationManager.cancel(15);
                    new ClearDownloadProgressTask().execute();

                    if (fileName != null && !fileName.isEmpty()) {
                        File file = new File(directory.getPath() + "/" + fileName);
                        if (file.exists())
                            file.delete();
                    }
                    notificationManager.cancel(15);
                    stopSelf();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        stopForeground(STOP_FOREGROUND_REMOVE);
                    } else {
                        stopForeground(true);
                    }
                }
                catch (Exception ex){
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    stopSelf();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        stopForeground(STOP_FOREGROUND_DETACH);
                    } else {
                        stopForeground(true);
                    }
                }
            }
        });

        // add progress listener in download process
        task.setOnProgressListener(new OnProgressListener() {

            @Override
            public void onProgress(Progress progress) {
                try {
                    // Only refresh the notification when the percentage moved by more than one
                    int currentProgress = (int) (progress.currentBytes * 100 / progress.totalBytes);
                    // With a stored 10, a new value of 11 is skipped and 12 is shown, so each
                    // shown step is at least two points.
                    if (DownloadService.this.progress + 1 >= currentProgress) return;

                    DownloadService.this.progress = (int) (progress.currentBytes * 100 / progress.totalBytes);
                    notificationView.setProgressBar(R.id.progressb, 100, DownloadService.this.progress,false);

                    // The downloaded amount is the percentage applied to totalSize, in the unit of
                    // volumeText: 40 % of 5.0 MB reads "2.0 / 5.0 MB".
                    String textVol = String.format("%.1f", ((double) DownloadService.this.progress / 100) * DownloadService.this.totalSize) + " / " + volumeText;
                    textVol = AppUtils.toPersianText(textVol);
                    notificationView.setTextViewText(R.id.dlVol, textVol);
                    String perc = AppUtils.toPersianText(DownloadService.this.progress + " %");
                    notificationView.setTextViewText(R.id.dlPerc, perc);
                    notification.contentView = notificationView;
                    notificationManager.notify(15, notification);
                    // Playlist items that have their own page id report under the item's page and
                    // item ids; other items report under the parent's.
                    if(player.getItems().get(chooseIndex).getIs_fromPlaylist() && player.getItems().get(chooseIndex).getPageId()!=null)
                        sendProgressBroadcast(DownloadService.this.progress, player.getItems().get(chooseIndex).getPageId(),  player.getItems().get(chooseIndex).getItem_id(),  player.getItems().get(chooseIndex).getFileKey());
                    else
                        sendProgressBroadcast(DownloadService.this.progress, player.getPageId(), player.getItemid(), player.getItems().get(chooseIndex).getFileKey());
                }
                catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        });
        // downloadId is set only after start returns, so a cancel before then takes
        // cancelDownload's manual branch.
        downloadId = task.start(new OnDownloadListener() {
            @Override
            public void onError(Error response) {
                // Runs the same cleanup as onCancel and shows the same toast as onStartCommand's
                // failure path.
                try {
                    Toast.makeText(getApplicationContext(), "ارتباط قطع شد دوباره امتحان کنید", Toast.LENGTH_LONG).show();
                    cancelled = true;
                    sendProgressBroadcast(-3, player.getPageId(),player.getItemid(), player.getItems().get(chooseIndex).getFileKey());
                    notificationManager.cancel(15);
                    new ClearDownloadProgressTask().execute();

                    if (fileName != null && !fileName.isEmpty()) {
                        File file = new File(directory.getPath() + "/" + fileName);
                        if (file.exists())
                            file.delete();
                    }

                    stopSelf();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        stopForeground(STOP_FOREGROUND_REMOVE);
                    } else {
                        stopForeground(true);
                    }
                }
                catch (Exception ex){
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    stopSelf();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        stopForeground(STOP_FOREGROUND_DETACH);
                    } else {
                        stopForeground(true);
                    }
                }


            }

            @Override
            public void onDownloadComplete() {
                try {
                    // The cover goes to an image subfolder beside the audio file, named like the
                    // audio file but with .png in place of its extension.
                    File fileImage = new File(directory.getPath(), "//image");
                    if (!fileImage.exists()) fileImage.mkdirs();
                    String imagePath = fileImage.getPath() + "/" + stripSeparators(player.getTitle() + "_" + player.items.get(chooseIndex).getName() + "_" + player.items.get(chooseIndex).getFileID()) + ".png";
                    File photoFile = new File(imagePath);
                    if (photoFile.exists()) photoFile.delete();

                    // saveCover writes the cover now if the artwork has loaded; otherwise it
                    // leaves photoFile for onLoadingComplete.
                    saveCover(photoFile);
                    new DeleteDownloadItemTask(player.getItems().get(chooseIndex).getFileKey()).execute();
                    notificationManager.cancel(15);

                    // After a cancel, nothing is saved or reported and the queue does not advance;
                    // only the foreground state is dropped below.
                    if (!cancelled) {

                        // Playlist items that have their own page id are stored through
                        // SavePlaylistItemsTask under that page; other items go through
                        // PlayerSaveTask under the parent page.
                        if(player.getItems().get(chooseIndex).getIs_fromPlaylist() && player.getItems().get(chooseIndex).getPageId()!=null)
                            new SavePlaylistItemsTask(player,chooseIndex, directory.getPath() + "/" + fileName, imagePath,player.getItems().get(chooseIndex).getPageType(),player.getItems().get(chooseIndex).getPageId()).execute();
                        else
                            new PlayerSaveTask(player, directory.getPath() + "/" + fileName, imagePath,player.getPageType(),player.getPageId()).execute();


                        Bundle bundle = new Bundle();
                        // The item's title, image and page id take precedence over the parent's
                        // when they are not null; the bundle and the -2 broadcast use these
                        // values.
                        String title = player.getItems().get(chooseIndex).getTitle() != null? player.getItems().get(chooseIndex).getTitle(): player.getTitle();
                        String image = player.getItems().get(chooseIndex).getImage() != null? player.getItems().get(chooseIndex).getImage(): player.getImage();
                        String pageId = player.getItems().get(chooseIndex).getPageId() != null? player.getItems().get(chooseIndex).getPageId(): player.getPageId();
                        bundle.putString("title", title+" "+player.items.get(chooseIndex).getName());
                        bundle.putString("videoImage", image);
                        bundle.putString("pageId", pageId);

                        resultReceiver.send(8344, bundle);
                        sendProgressBroadcast(-2,pageId,player.getItemid(), player.getItems().get(player.getChooseItemPos()).getFileKey());
                        // Queued entries with the same item id have the finished file marked at
                        // this position, with its audio and cover paths. The head of the queue
                        // then starts, and the return skips the detach below.
                        if (queue.size()>0){
                            for (int i=0;i<queue.size();i++){
                                if(queue.get(i).getItemid().equals(player.getItemid()) && queue.get(i).getItems().size() > player.getChooseItemPos()) {
                                    queue.get(i).getItems().get(player.getChooseItemPos()).setIs_downloaded(true);
                                    queue.get(i).getItems().get(player.getChooseItemPos()).setIs_in_download_progress(false);
                                    queue.get(i).getItems().get(player.getChooseItemPos()).setDownloadPath(directory.getPath() + "/" + fileName);
                                    queue.get(i).getItems().get(player.getChooseItemPos()).setDownloadImage(imagePath);
                                }
                            }
                            PlayerModelNew next = queue.get(0);
                            queue.remove(0);
                            startDownload(next);
                            return;
                        }else {
                            // With the queue empty, the download progress is cleared and the
                            // notification is removed along with the foreground state.
                            new ClearDownloadProgressTask().execute();

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                stopForeground(STOP_FOREGROUND_REMOVE);
                            } else {
                                stopForeground(true);
                            }

                            stopSelf();
                        }

                    }
                    // Reached after a cancel or after the empty-queue stop; on API 26 and up,
                    // detaching leaves any posted notification in place.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        stopForeground(STOP_FOREGROUND_DETACH);
                    } else {
                        stopForeground(true);
                    }
                } catch (Exception ex) {
                    // Errors here, including an IOException from startDownload for the next queued
                    // item, go to TextBuilder.logError, and nothing is stopped.
                    TextBuilder.logError(ex, ex);
                }
            }
        });

    }

}

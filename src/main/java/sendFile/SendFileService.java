/*
 * Uploads one file to a server as a multipart request while running as a foreground service with a
 * custom progress notification under id 35. onStartCommand copies the intent extras into fields,
 * shows the notification through startUploadForeground, registers closeReceiver for the
 * notification's close button, then resolves the file and enqueues the Retrofit call. Progress
 * markers go out as local broadcasts through publishProgress: -2 once the upload starts, -3 on
 * failure and -4 on success. The cancelled flag, set by closeReceiver, keeps the failure paths
 * from reporting a cancel as an error. On success the same RemoteViews and builder are reused to
 * redraw the notification as finished.
 */
package sendFile;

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
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import app.di.NetworkModule;
import app.config.UserPreferences;
import app.ui2.FileUploadBody;
import app.ui2.FontManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ir.garvimex.braravex3.R;

import java.io.File;
import java.util.List;
import java.util.Objects;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import okhttp3.MultipartBody;

import restOptions.restModel.SendFileResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendFileService extends Service {
    public NotificationManager notificationManager;

    public String filePath = "";
    public String sort = "";
    public String url = "";
    public String description = "";
    public String fileName = "";
    public int lastProgress = 0;
    /**
     * Reset to false at each start and set true only by closeReceiver; onFailure and
     * UploadCallback.onError check it.
     */
    public boolean cancelled=false;
    public Notification notification;


    /**
     * Kept so closeReceiver can cancel the request while it is in flight.
     */
    public Call<List<SendFileResponseModel>> uploadCall;
    /**
     * These views, with notificationBuilder and notification, are built in startUploadForeground
     * and reused by the success branch of onResponse, which works because that method runs before
     * the call is enqueued.
     */
    public RemoteViews notificationViews;

    public NotificationCompat.Builder notificationBuilder ;

    public String totalVolumeText = "";
    public double totalVolume = 0;
    /**
     * Follows whether the "videoSize" extra was present; when false the volume text view is left
     * as the layout has it.
     */
    public boolean showVolume = true;


    public final IBinder binder = new LocalBinder();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }
    public final void startUploadForeground(Intent intent) {
        // The close button fires this "closeUp" broadcast for closeReceiver; FLAG_IMMUTABLE is
        // required for PendingIntents from Android 12, and FLAG_UPDATE_CURRENT refreshes an
        // existing one with request code 0.
        Intent closeIntent = new Intent("closeUp");
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(this, 0,
                closeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notificationViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notif_upload);
        notificationViews.setOnClickPendingIntent(R.id.close, closePendingIntent);
        notificationViews.setViewVisibility(R.id.close, View.VISIBLE);
        notificationViews.setViewVisibility(R.id.progressb, View.VISIBLE);
        // Shows the file name as a bitmap drawn in the app's body font at 14dp in a 40dp-tall
        // image, so the notification uses that font.
        notificationViews.setImageViewBitmap(R.id.dlText, createTextBitmap(fileName, FontManager.getInstance(this).bodyFont, AppUtils.dpToPx(14.0F), AppUtils.dpToPx(40.0F), getResources().getColor(R.color.black_transparent_80)));
        // A determinate bar starting at 0 of a maximum of 100.
        notificationViews.setProgressBar(R.id.progressb, 100, 0, false);

        // With "videoSize" given, e.g. "12 MB", dlVol shows "0 / 12 MB" after toPersianText;
        // without it that text is not set and totalVolumeText becomes "0".
        if(intent.getStringExtra("videoSize") != null) {
            totalVolumeText = intent.getStringExtra("videoSize");
            showVolume = true;
        }else {
            showVolume = false;
            totalVolumeText = "0";
        }
        totalVolume = intent.getDoubleExtra("videoSizeDec",0.0);
        String speedSize = AppUtils.toPersianText( "0 / " + totalVolumeText);
        if(showVolume) {
            notificationViews.setTextViewText(R.id.dlVol, speedSize);
        }
        notificationViews.setTextViewText(R.id.dlPerc, AppUtils.toPersianText("0 %"));

        notificationBuilder = new NotificationCompat.Builder(this,"upload");

        int icon;
        icon = android.R.drawable.stat_sys_upload;
        notificationBuilder.setSmallIcon(icon);
        notificationBuilder.setTicker("ارسال فایل");
        notificationBuilder.setContent(notificationViews);
        notificationBuilder.setContentText("");
        notificationBuilder.setOngoing(true);
        // 2 is the PRIORITY_MAX value, which ranks the notification on systems before Android 8,
        // where channels take over.
        notificationBuilder.setPriority(2);


        notification = notificationBuilder.build();
        // Sets the custom views directly on the built notification as well as through setContent.
        notification.contentView = notificationViews;

        // From Android 8 a notification needs its channel to exist, so the silent "upload"
        // channel, with no lights or vibration, is created before startForeground posts it;
        // creating it again on a later start leaves it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager mnm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel = new NotificationChannel("upload", "Channel audio",
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(null, null);
                channel.enableLights(false);
                channel.enableVibration(false);
                if (mnm != null) mnm.createNotificationChannel(channel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Ties the notification to the service under id 35; the end paths cancel or re-notify that
        // same id.
        startForeground(35, notification);
    }

    /**
     * Lets a client bound through onBind get this service instance directly and read its fields.
     */
    public class LocalBinder extends Binder {
        public SendFileService getService() {
            return SendFileService.this;
        }
    }

    /**
     * The upload body's listener: a failed write ends the upload like a failed call.
     */
    public class UploadCallback implements FileUploadBody.ProgressListener {
        /**
         * The enclosing service, whose cancelled flag and notification onError uses.
         */
        public final SendFileService service = SendFileService.this;

        @Override
        public void onError() {
            try{
                // Skipped once the close button has cancelled, so a cancel is not reported as -3.
                if(!cancelled) {
                    publishProgress(-3);
                    Toast.makeText(SendFileService.this, "مشکلی پیش آمده دوباره امتحان کنید", Toast.LENGTH_LONG).show();
                    stopForeground(true);
                    notificationManager.cancel(35);
                    stopSelf();
                }
            }catch (Exception e){
                // If the failure reporting itself throws, the error is recorded and the
                // notification and service are still torn down.
                FirebaseCrashlytics.getInstance().recordException(e);
                stopForeground(true);
                notificationManager.cancel(35);
                stopSelf();
            }
        }
    }

    // Cancels the running upload when the notification's close button is pressed
    public BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only "closeUp" is added to the filter in onStartCommand, so this is the one case
            // that arrives.
            switch (action) {
                case "closeUp":
                    // Set before cancelling so the onFailure that Retrofit delivers for a
                    // cancelled call finds it and stays quiet.
                    cancelled = true;
                    if(uploadCall!=null) {
                        uploadCall.cancel();
                    }
                    stopForeground(true);
                    notificationManager.cancel(35);
                    stopSelf();
                    break;
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A missing extra leaves its field null; a null sort makes the equals below throw,
            // which the outer catch turns into uploadFailed.
            filePath = intent.getStringExtra("path");
            url = intent.getStringExtra("url");
            description = intent.getStringExtra("desc");
            fileName = intent.getStringExtra("fileName");
            sort = intent.getStringExtra("sort");
            cancelled = false;
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            startUploadForeground(intent);

            IntentFilter filter = new IntentFilter();
            filter.addAction("closeUp");
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver;
            // onDestroy unregisters it.
            ContextCompat.registerReceiver(this, closeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

            publishProgress(-2);

            // The run count and saved token come from UserPreferences, 0 and an empty string when
            // never stored, and are sent with the request.
            int appRunCount = UserPreferences.getIntValue("AppRunCount");
            String token = UserPreferences.getStringPreference("SaveUserToken");
            File file;
            // For "record" the path is used as a plain file path; any other sort is parsed as a
            // Uri and resolved through AppUtils.getPath, and requireNonNull turns a null result
            // into an exception the catch handles.
            if (sort.equals("record"))
                file = new File(filePath);
            else
                file = new File(Objects.requireNonNull(AppUtils.getPath(this, Uri.parse(filePath))));

            if (file.exists()) {
                //--------------onUpload--------------
                FileUploadBody fileBody = new FileUploadBody(file, new UploadCallback());
                // Sent as the multipart form field "file" under the file's own name, with an
                // UploadCallback listening on the body.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                        file.getName(), fileBody);
                NetworkModule networkModule = new NetworkModule(this.getApplication());
                uploadCall = networkModule.provideMainApi().sendFile(url, sort, description, part, appRunCount, token, 3891);
                // enqueue returns at once, so onStartCommand returns before the upload ends and
                // the callbacks below run later.
                uploadCall.enqueue(new Callback<List<SendFileResponseModel>>() {
                    @Override
                    public void onResponse(Call<List<SendFileResponseModel>> call, Response<List<SendFileResponseModel>> response) {
                        try {
                            if (!response.isSuccessful()) {
                                // A non-2xx response is routed to onFailure, so it gets the same
                                // cancel check and failure handling as a network error.
                                onFailure(call, new Exception("HTTP " + response.code()));
                                return;
                            }
                            reportProgress(SendFileService.this, -4);
                            Toast.makeText(SendFileService.this, "فایل با موفقیت ارسال شد", Toast.LENGTH_LONG).show();
                            // false keeps the notification posted while the service leaves the
                            // foreground, so it can be redrawn as finished below.
                            stopForeground(false);


                            notificationViews.setImageViewBitmap(R.id.dlText, createTextBitmap("فایل با موفقیت ارسال شد", FontManager.getInstance(SendFileService.this).bodyFont, AppUtils.dpToPx(14.0F), AppUtils.dpToPx(40.0F), getResources().getColor(R.color.black_transparent_80)));
                            notificationViews.setImageViewResource(R.id.dlShow, R.drawable.ic_done);
                            notificationViews.setTextViewText(R.id.dlPerc, "");
                            notificationViews.setTextViewText(R.id.dlVol,"");
                            notificationViews.setViewVisibility(R.id.close, View.GONE);
                            notificationViews.setViewVisibility(R.id.progressb, View.GONE);

                            // No longer ongoing and set to auto-cancel, the finished notification
                            // can be swiped away and is removed when tapped.
                            notificationBuilder.setOngoing(false);
                            notificationBuilder.setAutoCancel(true);
                            notificationBuilder.setSmallIcon(R.drawable.ic_done);
                            notification = notificationBuilder.build();
                            notification.contentView = notificationViews;

                            notificationManager.notify(35, notification);
                            stopSelf();
                        }catch (Exception e){
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<SendFileResponseModel>> call, Throwable t) {
                        // Logs the cause before the cancel check, so cancels are logged too.
                        Log.e("seccessfulper","percentage= "+t);
                        try{
                            if(!cancelled) {
                                uploadFailed();
                            }
                        }catch (Exception e){
                            FirebaseCrashlytics.getInstance().recordException(e);
                            stopForeground(true);
                            notificationManager.cancel(35);
                            stopSelf();
                        }
                    }
                });
            } else {
                // A path that does not exist ends the service without sending any request.
                uploadFailed();
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            uploadFailed();
        }
        // If the system kills the service, it restarts with the same intent, so the upload begins
        // again from the start.
        return START_REDELIVER_INTENT;
    }


    /** Tells the listeners (-3) and the user that the upload failed, and ends the notification and the service. */
    private void uploadFailed() {
        publishProgress(-3);
        Toast.makeText(this, "مشکلی پیش آمده دوباره امتحان کنید", Toast.LENGTH_LONG).show();
        stopForeground(true);
        notificationManager.cancel(35);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, as when onStartCommand failed before registering it.
            unregisterReceiver(closeReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        stopSelf();
        super.onDestroy();
    }

    /**
     * Broadcasts only inside this app through LocalBroadcastManager on action "sendFile_action",
     * carrying the value with the file name and sort so listeners can tell uploads apart.
     */
    public final void publishProgress(int percent) {
        final Intent intent = new Intent();
        intent.setAction("sendFile_action");
        intent.putExtra("message_progress", percent);
        intent.putExtra("message_fileName", fileName);
        intent.putExtra("message_sort", sort);

        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.sendBroadcast(intent);
    }

    /**
     * Static form of publishProgress, used by the success callback with -4.
     */
    public static void reportProgress(SendFileService sendFileService, int progress) {
        sendFileService.publishProgress(progress);
    }

    // Renders the text into a bitmap of the given height, drawn from the vertical middle
    public static Bitmap createTextBitmap(String text, Typeface typeface, float textSize, float height, int color) {
        TextPaint paint = new TextPaint();
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.LEFT);
        Bitmap image = Bitmap.createBitmap((int) (paint.measureText(text)), (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, image.getHeight() / 2, paint);
        return image;
    }
}

/*
 * Runs as a foreground service that shows an upload-progress notification with a custom layout and
 * stops when a "closeUp" broadcast arrives. onStartCommand reads the file name from the intent,
 * then calls showUploadNotification, which builds the notification, creates its channel and enters
 * the foreground under id 35. It then registers closeReceiver. The receiver cancels uploadCall if
 * one is set, removes notification 35 and stops the service, and onDestroy unregisters it. The
 * notification objects and size fields are kept in fields shared by these methods.
 */
package sendFile;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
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
import android.os.IBinder;
import android.text.TextPaint;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import app.ui2.FontManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ir.garvimex.braravex3.R;

import java.util.List;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import restOptions.restModel.SendFileResponseModel;

import retrofit2.Call;

public class DownloadFileService extends Service {

    /**
     * May be null; closeReceiver cancels it only when set.
     */
    public Call<List<SendFileResponseModel>> uploadCall;
    public Notification notification;
    public NotificationCompat.Builder notificationBuilder;
    public RemoteViews notificationView;
    /**
     * Filled in showUploadNotification from the "videoSize" extra, or "0" with hasFileSize false
     * when that extra is absent.
     */
    public String fileSize = "";
    public boolean hasFileSize = true;
    public boolean cancelled;
    public NotificationManager notificationManager;
    public final IBinder binder = new LocalBinder();
    public String fileName = "";

    public class LocalBinder extends Binder {

        public LocalBinder() {
            super();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public  void attachBaseContext(Context base) {
        // Wraps the base context with ViewPump so view inflation in this service goes through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            String filePath = intent.getStringExtra("path");
            String url = intent.getStringExtra("url");
            String desc = intent.getStringExtra("desc");
            // Must be read before showUploadNotification, which draws this name into the
            // notification bitmap.
            fileName = intent.getStringExtra("fileName");
             String sort = intent.getStringExtra("sort");


            // Assigned before the notification and receiver are set up, because closeReceiver and
            // the catch block both use it to cancel notification 35.
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            showUploadNotification(intent);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("closeUp");
            ContextCompat.registerReceiver(this, closeReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);


        }catch (Exception ex){
            // On any failure during setup, the service records the error, shows a toast, drops the
            // foreground notification and stops itself.
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
            Toast toast = Toast.makeText(DownloadFileService.this, "مشکلی پیش آمده دوباره امتحان کنید", Toast.LENGTH_LONG);
            toast.show();
            stopForeground(true);
            notificationManager.cancel(35);
            stopSelf();


        }



        // If the process is killed, the system restarts the service and redelivers this intent, so
        // its extras are available again.
        return START_REDELIVER_INTENT;
    }



    public BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "closeUp":
                    // Set before cancelling the call and stopping, so code that checks the flag
                    // sees the close as a user cancel.
                    cancelled = true;
                    if (uploadCall != null)
                        uploadCall.cancel();
                    stopForeground(true);
                    notificationManager.cancel(35);
                    stopSelf();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        try {
            // Throws IllegalArgumentException when the receiver was never registered, for example
            // if onStartCommand failed before registering, so that case is ignored.
            unregisterReceiver(closeReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        stopSelf();
        super.onDestroy();
    }


    public final void showUploadNotification(Intent intent) {

        Intent clsu = new Intent("closeUp");
        // Tapping the close view sends the "closeUp" broadcast handled by closeReceiver.
        // FLAG_IMMUTABLE is a mutability flag that newer Android versions require on
        // PendingIntents.
        PendingIntent clospp = PendingIntent.getBroadcast(this, 0, clsu, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notif_upload);
        notificationView.setOnClickPendingIntent(R.id.close, clospp);
        notificationView.setViewVisibility(R.id.close, View.VISIBLE);
        notificationView.setViewVisibility(R.id.progressb, View.VISIBLE);

        // File name is drawn into a bitmap so the notification can use the app's font
        FontManager.getInstance(this);
        Typeface typeface = FontManager.bodyFont;
        float textSize = AppUtils.dpToPx(14f);
        float height = AppUtils.dpToPx(40f);
        int color = getResources().getColor(R.color.black_transparent_80);
        TextPaint paint = new TextPaint();
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.LEFT);
        // The bitmap is exactly as wide as the measured name, so an empty name gives width 0,
        // which Bitmap.createBitmap rejects with an exception that reaches onStartCommand's catch.
        Bitmap bitmap = Bitmap.createBitmap((int) paint.measureText(fileName), (int) height, Bitmap.Config.ARGB_8888);
        // drawText's y is the baseline, so with a 40dp-high bitmap the glyphs sit above the 20dp
        // midline.
        new Canvas(bitmap).drawText(fileName, 0f, bitmap.getHeight() / 2, paint);
        notificationView.setImageViewBitmap(R.id.dlText, bitmap);

        // Determinate bar with a maximum of 100, starting at 0.
        notificationView.setProgressBar(R.id.progressb, 100, 0, false);
        if (intent.getStringExtra("videoSize") != null) {
            fileSize = intent.getStringExtra("videoSize");
            hasFileSize = true;
        } else {
            fileSize = "0";
            hasFileSize = false;
        }
        String fileSizeDec = intent.getDoubleExtra("videoSizeDec", 0) + "";

        // For example, a "videoSize" of "3 MB" gives "0 / 3 MB", passed through
        // AppUtils.toPersianText and shown only when a size was supplied.
        String initial = AppUtils.toPersianText("0 / " + fileSize);
        if (hasFileSize)
            notificationView.setTextViewText(R.id.dlVol, initial);


        notificationView.setTextViewText(R.id.dlPerc, AppUtils.toPersianText("0 %"));
        notificationBuilder =
                new NotificationCompat.Builder(this, "upload");
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_upload);
        notificationBuilder.setTicker("ارسال فایل");
        notificationBuilder.setContent(notificationView);
        notificationBuilder.setContentText("");
        notificationBuilder.setOngoing(true);
        notificationBuilder.setPriority(2);
        notification = notificationBuilder.build();
        // Sets the custom layout directly on the built notification as well as through setContent.
        notification.contentView = notificationView;

        // On Android O and above, the "upload" channel used by the builder must exist before
        // posting, and it is created with sound, lights and vibration off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel("upload", "Channel audio", importance);
                notificationChannel.setSound(null, null);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            } catch (Exception ignored)

            {
                ignored.printStackTrace();

            }
        }
        // Id 35 is the same id that closeReceiver and the error path cancel.
        startForeground(35, notification);
    }


}

/*
 * Handles a reminder alarm broadcast. It copies the reminder's title, text, logo URL, channel id
 * and flags from the intent extras into fields, wakes the screen and plays a ring sound. Then it
 * either posts a custom notification or, for auto-play reminders, opens the channel page once the
 * network is up. The notification uses two RemoteViews whose texts and button labels are drawn as
 * bitmaps in the app fonts, and each button's PendingIntent targets RemindNotifActionClick with
 * the original extras and an action ending in the reminder id. onReceive must fill the fields
 * first, because initialNotification and startActivityProcess read id, chId, name and logo from
 * them.
 */
package fragment.remindeFrag;

import androidx.core.app.NotificationCompat;
import app.util.AppUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import database.model.ReminderModel_Save;

import ir.braravex.ChannelPage;
import ir.braravex.MessageActivity;
import ir.garvimex.braravex3.R;

import app.ui2.FontManager;

public class RemindAlarmService extends BroadcastReceiver {
    /**
     * Reminder id taken from the "id" extra. It is used as the notification id and as the suffix
     * of every action string, so button actions of different reminders never match each other.
     */
    public Integer id = 0;
    public String name;
    public String desc;
    public String logo;
    public String chId;
    public String url;
    /**
     * These three are shared by initialNotification, onReceive and the logo-loading callback,
     * which changes the views after the first post and posts the notification again.
     */
    public Notification notification;
    public RemoteViews remoteViews;
    public RemoteViews bigRemoteViews;
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager mNotificationManager;
    public BroadcastReceiver broadcastReceiver;
    /**
     * Counts network checks in startActivityProcess. It starts at 1 and nothing here resets it, so
     * one instance makes at most three checks before showing the message screen.
     */
    public Integer repeatCount = 1;

    public long periodicLastDone = 0;
    public long startDate = 0;
    public boolean isCustom = false;

    /**
     * Set from the "pre" extra; a pre-announcement always gets a notification, even when autoPlay
     * is set.
     */
    public boolean isPre = false;
    public boolean autoPlay = false;
    public boolean checkWifi = false;
    public boolean checkData = false;

    /**
     * Renders one line of text into a bitmap exactly as wide as the measured text and boxH tall,
     * so RemoteViews can show it in a custom font. Empty text gives null and a null Text throws a
     * NullPointerException. Bitmap.createBitmap throws if the measured width truncates to 0
     * pixels.
     */
    public static Bitmap createTextBitmap
            (String Text, Typeface myTypeface, float size, float boxH, int color ) {
        if(!Text.isEmpty()) {

            TextPaint textPaint = new TextPaint();
            textPaint.setTypeface(myTypeface);
            textPaint.setTextSize(size);
            textPaint.setAntiAlias(true);
            textPaint.setColor(color);
            textPaint.setTextAlign(Paint.Align.LEFT);
            float height = boxH;
            float width = textPaint.measureText(Text);
            Bitmap image = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            // The baseline sits at half the bitmap height, using integer division; for a height of
            // 84 px the baseline is y = 42, so the glyphs mostly fill the upper half.
            canvas.drawText(Text, 0, ( image.getHeight() / 2 ), textPaint);
            return image;
        }
        return null;
    }
    @Override
    public void onReceive(final Context context, Intent intent) {
        // Any exception from the steps below is only printed, so a failing reminder posts nothing
        // and the broadcast still completes.
        try {
                name = intent.getStringExtra("title");
                desc = intent.getStringExtra("desc");
                logo = intent.getStringExtra("logo");

                autoPlay = intent.getBooleanExtra("autoPlay",false);
                checkWifi = intent.getBooleanExtra("checkWifi",false);
                checkData = intent.getBooleanExtra("checkData",false);

                chId = intent.getStringExtra("chId");
                url = intent.getStringExtra("url");

                Log.d("robinReminderTest", "logo="+logo);

                // Defaults to 10 when the extra is missing; the action receiver reads the same
                // extra with the same default, so the action names still match.
                id = intent.getIntExtra("id", 10);
                periodicLastDone = intent.getLongExtra("lastDone", 0);
                startDate = intent.getLongExtra("startDate", 0);
                isCustom = intent.getBooleanExtra("isCustom", false);

                // Null title or text become empty strings, so the prefixing and length checks
                // below never see null.
                if (name == null) {
                    name = "";
                }
                if (desc == null) {
                    desc = "";
                }

                isPre = intent.getBooleanExtra("pre", false);
                // Pre-announcements get a fixed Persian prefix in front of the title.
                if (isPre) {
                    name = "پیش اعلان " + name;
                }
                mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP makes acquiring turn the screen on. The lock is released right
            // after acquire, so the 120-second timeout does not keep it held.
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "exampleapp:is");
            wakeLock.acquire(1000 * 120L);
            wakeLock.release();

            // The player releases itself in its completion listener, since nothing else keeps a
            // reference to it.
            MediaPlayer mp = MediaPlayer.create(context, R.raw.ring);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mp.start();

            // Three outcomes: a pre-announcement or a plain reminder posts a notification, while
            // an auto-play reminder opens the channel page instead.
            if (isPre){
                initialNotification(intent, context, name, desc);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The expanded layout is also used as the heads-up view, so the pop-up shows
                    // the description and buttons.
                    notification.headsUpContentView = bigRemoteViews;
                }
                // First post, without the logo. The image loader callback posts again with the
                // same id once the logo arrives, which replaces this notification in place.
                mNotificationManager.notify(id, notification);
            }else if (autoPlay){
                if (checkWifi){
                    // Below Android Q the app switches Wi-Fi on directly. From Q on it asks the
                    // connectivity service for a Wi-Fi network instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        wifiManager.setWifiEnabled(true);
                    }else{
                        NetworkRequest.Builder builder = new NetworkRequest.Builder();
                        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
                        NetworkRequest wifiNetworkRequest = builder.build();

                        final ConnectivityManager connectivityManager = (ConnectivityManager)
                                context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        // The request times out after 15000 ms, and the callback unregisters
                        // itself as soon as a Wi-Fi network becomes available.
                        connectivityManager.requestNetwork(wifiNetworkRequest, new ConnectivityManager.NetworkCallback() {
                            @Override
                            public void onAvailable(Network network) {
                                connectivityManager.unregisterNetworkCallback(this);
                            }
                        }, 15000);
                    }
                    // This call does not wait for the network callback; passing true only adds a
                    // 5-second delay before each connectivity check.
                    startActivityProcess(context,true);
                }else{
                    startActivityProcess(context,false);
                }


            }else{
                initialNotification(intent, context, name, desc);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    notification.headsUpContentView = bigRemoteViews;
                }
                mNotificationManager.notify(id, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

        public void startActivityProcess(Context context, boolean waitFor_Internet) {
            // The Handler uses the calling thread's looper, so the checks below run back on the
            // thread that delivered the broadcast.
            Handler handler = new Handler();

            // Each check is posted with a delay of 5000 ms when waiting for Wi-Fi, or 0 ms
            // otherwise. With the wait, the three checks run about 5, 10 and 15 seconds after the
            // alarm; without it, they run almost back to back.
            handler.postDelayed(new Runnable() {
                                    public void run() {
                                    if (AppUtils.isNetworkConnected(context)) {
                                        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                                        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                                                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "exampleapp:is");
                                        wakeLock.acquire(1000 * 120L);
                                        wakeLock.release();

                                        // These extras match the notification's content intent, so
                                        // auto-play opens the same channel page a tap on the
                                        // notification would.
                                        Intent intent = new Intent(context, ChannelPage.class);
                                        intent.putExtra("isFrom_shortcut",true);
                                        intent.putExtra("shortcut_page_type",true);
                                        intent.putExtra("shortcut_is_program",false);
                                        intent.putExtra("shortcut_page_title",name);
                                        intent.putExtra("shortcut_page_id","3");
                                        intent.putExtra("shortcut_radio_id",chId);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        context.startActivity(intent);
                                    }else{
                                        // Trace: the first failed check raises the count to 2 and
                                        // retries, the second raises it to 3 and retries, and the
                                        // third reaches 4 and stops. After three failed checks the
                                        // message screen opens instead.
                                        repeatCount += 1;
                                        if (repeatCount < 4){
                                            startActivityProcess(context,waitFor_Internet);
                                        }else{
                                            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                                            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                                                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "exampleapp:is");
                                            wakeLock.acquire(1000 * 300L);
                                            wakeLock.release();
                                            // No connection after retries: ask the user to connect and play manually
                                            Intent intent = new Intent(context, MessageActivity.class);
                                            intent.putExtra("title", name);
                                            intent.putExtra("btnText", "پخش صدا");
                                            intent.putExtra("name", name);
                                            intent.putExtra("chId", chId);
                                            intent.putExtra("message", "برای شروع برنامه اینترنت گوشی را متصل کرده و سپس کلیک کنید");
                                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            context.startActivity(intent);
                                        }

                                    }

                                }
                            }

                    , waitFor_Internet?(5000):0);

        }

    private void initialBroadcast(final Context context, final String name, final String desc, String type) {
        IntentFilter intentFilter = new IntentFilter();
        if (type != null && !type.equals("remind"))
            intentFilter.addAction("open" + id);

        intentFilter.addAction("activeState" + id);
        intentFilter.addAction("doingState" + id);
        intentFilter.addAction("dismissState" + id);

        final String finalType = type;
        broadcastReceiver = new WakefulBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() != null && intent.getAction().equals("open" + id)) {
                    openReminderContentProcess(context, finalType, desc, name);
                } else if (intent.getAction() != null && intent.getAction().equals("doingState" + id)) {
                    doingReminderProcess(context);
                } else if (intent.getAction() != null && intent.getAction().equals("activeState" + id)) {
                    deActiveReminderProcess(context);
                } else if (intent.getAction() != null && intent.getAction().equals("dismissState" + id)) {
                    dismissReminderProcess(context, finalType, desc, name);
                }
            }
        };
        context.getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
    }

    private void openReminderContentProcess(Context context, String type, String name, String desc) {
    }

    private void doingReminderProcess(final Context context){
        ReminderModel_Save model = new ReminderModel_Save();
        model.setIs_done(true);

        if (startDate != 0){
            model.setPeriodicLastDone(System.currentTimeMillis());
        }else{
            model = new ReminderModel_Save();
            model.setIs_active(false);
        }


    }

    private void dismissReminderProcess(final Context context, final String type, final String name, final String desc){
    }

    private void deActiveReminderProcess(Context context) {
        ReminderModel_Save model = new ReminderModel_Save();
        model.setIs_active(false);
    }

    public RemindAlarmService() {
    }

    /**
     * Builds the notification object and both RemoteViews into the fields, but does not post them.
     * It reads id, chId and logo from fields that onReceive has already set.
     */
    private void initialNotification(final Intent intent,final Context mContext, final String name, final String desc) {
        Intent deactiveBtnIntent = new Intent(mContext, RemindNotifActionClick.class);
        // All original extras are copied onto each action intent, so RemindNotifActionClick can
        // read the title, id and channel id back from the tap.
        if (intent.getExtras() != null)
            deactiveBtnIntent.putExtras(intent.getExtras());
        // The deactivate button sends a "deState" action, which is the name RemindNotifActionClick
        // checks for deactivation.
        deactiveBtnIntent.setAction("deState" + id);

        Intent dismissBtnIntent = new Intent(mContext, RemindNotifActionClick.class);
        if (intent.getExtras() != null)
            dismissBtnIntent.putExtras(intent.getExtras());
        dismissBtnIntent.setAction("dismissState" + id);

        Intent activeBtnIntent = new Intent(mContext, RemindNotifActionClick.class);
        if (intent.getExtras() != null)
            activeBtnIntent.putExtras(intent.getExtras());
        activeBtnIntent.setAction("activeState" + id);

        Intent openIntent = new Intent(mContext, RemindNotifActionClick.class);
        if (intent.getExtras() != null)
            openIntent.putExtras(intent.getExtras());
        openIntent.setAction("open" + id);

        // Request codes 0 to 3 are shared by all reminders. Each PendingIntent still stays
        // distinct per reminder because its action carries the id, and FLAG_UPDATE_CURRENT
        // refreshes the extras of a matching one.
        PendingIntent pendingIntentDellAll = PendingIntent.getBroadcast(mContext, 0, deactiveBtnIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntentDismiss = PendingIntent.getBroadcast(mContext, 1, dismissBtnIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntentActive = PendingIntent.getBroadcast(mContext, 2, activeBtnIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntentOpen = PendingIntent.getBroadcast(mContext, 3, openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // remind_notif is the collapsed layout and remind_notif_big the expanded one. Every click
        // target is set on both so taps behave the same in either state.
        remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.remind_notif);
        bigRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.remind_notif_big);
        remoteViews.setOnClickPendingIntent(R.id.mainFrame, pendingIntentOpen);
        bigRemoteViews.setOnClickPendingIntent(R.id.mainFrame, pendingIntentOpen);

        remoteViews.setOnClickPendingIntent(R.id.deActiveBtn, pendingIntentDellAll);
        bigRemoteViews.setOnClickPendingIntent(R.id.deActiveBtn, pendingIntentDellAll);

        remoteViews.setOnClickPendingIntent(R.id.activeBtn, pendingIntentActive);
        bigRemoteViews.setOnClickPendingIntent(R.id.activeBtn, pendingIntentActive);

        remoteViews.setOnClickPendingIntent(R.id.dismissBtn, pendingIntentDismiss);
        bigRemoteViews.setOnClickPendingIntent(R.id.dismissBtn, pendingIntentDismiss);


        // Button labels are drawn as bitmaps in the app's body font: 12 dp text in a 28 dp tall
        // box, and 11 dp for the third label.
        remoteViews.setImageViewBitmap(R.id.deActiveBtn, createTextBitmap(
                "غیرفعال", FontManager.getInstance(mContext).bodyFont, AppUtils.dpToPx( 12 ),
                AppUtils.dpToPx( 28 ), mContext.getResources().getColor(R.color.black)));

        bigRemoteViews.setImageViewBitmap(R.id.deActiveBtn, createTextBitmap(
                "غیرفعال", FontManager.getInstance(mContext).bodyFont, AppUtils.dpToPx( 12 ),
                AppUtils.dpToPx( 28 ), mContext.getResources().getColor(R.color.black)));

        remoteViews.setImageViewBitmap(R.id.activeBtn, createTextBitmap(
                "پخش صدا", FontManager.getInstance(mContext).bodyFont, AppUtils.dpToPx( 12 ),
                AppUtils.dpToPx( 28 ), mContext.getResources().getColor(R.color.black)));

        bigRemoteViews.setImageViewBitmap(R.id.activeBtn, createTextBitmap(
                "پخش صدا", FontManager.getInstance(mContext).bodyFont, AppUtils.dpToPx( 12 ),
                AppUtils.dpToPx( 28 ), mContext.getResources().getColor(R.color.black)));

        remoteViews.setImageViewBitmap(R.id.dismissBtn, createTextBitmap(
                "متوجه شدم", FontManager.getInstance(mContext).bodyFont, AppUtils.dpToPx( 11 ),
                AppUtils.dpToPx( 28 ), mContext.getResources().getColor(R.color.black)));

        bigRemoteViews.setImageViewBitmap(R.id.dismissBtn, createTextBitmap(
                "متوجه شدم", FontManager.getInstance(mContext).bodyFont, AppUtils.dpToPx( 11 ),
                AppUtils.dpToPx( 28 ), mContext.getResources().getColor(R.color.black)));


        // The title and description bitmaps are drawn only when the title is non-empty; otherwise
        // those image views keep their layout defaults.
        if (name != null && !name.isEmpty())
            setTitleDetailText( name, desc, mContext);


            Intent notificationIntent = new Intent(mContext, ChannelPage.class);

            notificationIntent.putExtra("isFrom_shortcut",true);
            notificationIntent.putExtra("shortcut_page_type",true);
            notificationIntent.putExtra("shortcut_is_program",false);
            notificationIntent.putExtra("shortcut_page_title",name);
            notificationIntent.putExtra("shortcut_page_id","3");
            notificationIntent.putExtra("shortcut_radio_id",chId);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The request code is the reminder id, so each reminder gets its own content
            // PendingIntent even though every one targets ChannelPage.
            PendingIntent intent2 = PendingIntent.getActivity(mContext, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // Both branches set the same builder options, so the SDK level does not change the result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder = new NotificationCompat.Builder(mContext, "remind");
            notificationBuilder.setSmallIcon(R.drawable.logo);
            notificationBuilder.setTicker(name);
            notificationBuilder.setContentText("");
            notificationBuilder.setContentIntent(intent2);
            notificationBuilder.setCustomContentView(remoteViews);
            notificationBuilder.setCustomBigContentView(bigRemoteViews);
            notificationBuilder.addAction(0, "غیرفعال", pendingIntentDellAll);
            // The open action uses the reminder title as its label.
            notificationBuilder.addAction(0, name, pendingIntentOpen);
            notificationBuilder.addAction(0, "پخش صدا", pendingIntentActive);
            notificationBuilder.addAction(0, "متوجه شدم", pendingIntentDismiss);
        } else {
            notificationBuilder = new NotificationCompat.Builder(mContext, "remind");
            notificationBuilder.setSmallIcon(R.drawable.logo);
            notificationBuilder.setTicker(name);
            notificationBuilder.setCustomContentView(remoteViews);
            notificationBuilder.setCustomBigContentView(bigRemoteViews);
            notificationBuilder.setContentText("");
            notificationBuilder.setContentIntent(intent2);
            notificationBuilder.addAction(0, "غیرفعال", pendingIntentDellAll);
            notificationBuilder.addAction(0, name, pendingIntentOpen);
            notificationBuilder.addAction(0, "پخش صدا", pendingIntentActive);
            notificationBuilder.addAction(0, "متوجه شدم", pendingIntentDismiss);

        }

        // Not ongoing, cancelled on tap, highest priority
        notificationBuilder.setOngoing(false);
        notificationBuilder.setAutoCancel(true);
        // PRIORITY_MAX applies before Android O; from O on, the "remind" channel's importance
        // decides how the notification is shown.
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);


        // The channel id "remind" matches the one given to the builder. Creating a channel that
        // already exists leaves its importance unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager mNotificationManager;
                mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel mChannel = new NotificationChannel("remind",  "Channel remind", NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.enableLights(true);
                mChannel.enableVibration(false);
                if (mNotificationManager != null) {
                    mNotificationManager.createNotificationChannel(mChannel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        notification = notificationBuilder.build();


        notification.contentIntent = intent2;


        // The logo URL loads asynchronously through Universal Image Loader. If loading fails or is
        // cancelled, the logo-less notification posted by onReceive stays as it is.
        ImageLoader.getInstance().loadImage(logo, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) { }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Puts the loaded logo into both layouts and reattaches them to the same
                // notification object. The repost with the same id then updates the visible
                // notification.
                remoteViews.setImageViewBitmap(R.id.logo, loadedImage);
                bigRemoteViews.setImageViewBitmap(R.id.logo, loadedImage);
                notification.bigContentView = bigRemoteViews;
                notification.contentView = remoteViews;

                mNotificationManager.notify(id, notification);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /**
     * Shortens the title and description and draws them as bitmaps into the layout fields, so it
     * must run after those RemoteViews exist.
     */
    private void setTitleDetailText(String name, String desc, final Context context) {
        int size = 45;
        int size2 = 60;
        // An empty or null description becomes two spaces, so createTextBitmap gets non-empty text
        // and returns a bitmap rather than null.
        if (!(desc == null || desc.equals(""))) {
        } else {
            desc = "  ";
        }
        try {
            if (name != null && !name.isEmpty()) {
                // Example: a 50-character title keeps its first 45 characters plus "..", giving
                // 47. Descriptions are cut at 60 the same way.
                if (name.length() > size) {
                    name = name.substring(0, size);
                    name += "..";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!desc.isEmpty()) {
                if (desc.length() > size2) {
                    desc = desc.substring(0, size2);
                    desc += "..";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String finalName = name;
        final String finalDesc = desc;

        // The title goes into both layouts in 14 dp bold text; the description goes only into the
        // expanded layout, in a translucent color.
        remoteViews.setImageViewBitmap(R.id.remindTitle, createTextBitmap(
                AppUtils.toPersianText(finalName), FontManager.getInstance(context).boldFont, AppUtils.dpToPx( 14 ),
                AppUtils.dpToPx( 40 ), context.getResources().getColor(R.color.black)));

        bigRemoteViews.setImageViewBitmap(R.id.remindTitle, createTextBitmap(
                AppUtils.toPersianText(finalName), FontManager.getInstance(context).boldFont, AppUtils.dpToPx( 14 ),
                AppUtils.dpToPx( 40 ), context.getResources().getColor(R.color.black)));

        bigRemoteViews.setImageViewBitmap(R.id.remindDesc, createTextBitmap(AppUtils.toPersianText(finalDesc), FontManager.getInstance(context).bodyFont, AppUtils.dpToPx( 12 ),
                AppUtils.dpToPx( 50 ), context.getResources().getColor(R.color.black_transparent_90)));
    }
}

/*
 * Polls the server for announcement messages and shows each new one as a notification. onCreate
 * reads the interval from the Init stored in Hawk and schedules fetchMessages on a Timer: first
 * after five seconds, then at that fixed rate until onDestroy cancels it. Each fetch sends the
 * stored LAST_MESSAGE_ID and the ids of every Base row in Realm. Each returned message with a
 * higher id is saved in Realm under the next free key, LAST_MESSAGE_ID moves to it, and
 * showNotification displays it.
 */
package ir.garvimex.braravex3.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.orhanobut.hawk.Hawk;

import io.realm.Realm;
import io.realm.RealmResults;

import ir.garvimex.braravex3.Controller;
import ir.garvimex.braravex3.R;
import ir.garvimex.braravex3.layout.MainActivity;
import ir.garvimex.braravex3.model.Base;
import ir.garvimex.braravex3.model.Init;
import ir.garvimex.braravex3.model.Message;
import ir.garvimex.braravex3.model.MessageContent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class fetch messages from server and show notification
 */
public class MessageService extends Service {

    /**
     * Glide target for the most recent notification's image; each call to showNotification
     * replaces it.
     */
    private NotificationTarget notificationTarget;

    private Timer timer;


    @Override
    public void onDestroy() {
        if (timer != null) {
            // Cancelling the Timer discards its scheduled task, so no further fetch is started
            // after the service is destroyed.
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed. Polling is set up
        // in onCreate, so nothing more is needed here.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //set interval of fetching messages
    public int interval;

    //delay for fetching first message
    public final int delay = 5000;

    @Override
    public void onCreate() {
        super.onCreate();

        //get interval of fetching messages from Init
        Init init = Hawk.get("Init");
        if (init != null) {
            interval = init.messageInterval;
            // Timer.scheduleAtFixedRate rejects a period of zero or less, so a missing or
            // non-positive value falls back to 300000 ms, which is five minutes. The value is used
            // as milliseconds.
            if (interval <= 0) {
                interval = 5 * 60000;
            }
        } else {
            interval = 5 * 60000;
        }

        //use timer for fetching
        timer = new Timer();
        // The task runs on the Timer's own thread, not the main thread, so fetchMessages and its
        // Realm query run there.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                fetchMessages();
            }
        }, delay, interval);
    }

    void fetchMessages() {
        try {

            // get all base ids
            Realm realm = Controller.getInstance().getRealm();
            RealmResults<Base> baseList = realm.where(Base.class).findAll();
            // Starting with "0" keeps the list non-empty: bases 3 and 7 give "0,3,7".
            String baseIds = "0";
            if (baseList != null) {
                for (Base item : baseList) {
                    baseIds += "," + item.id;
                }
            }

            //start calling to server
            Log.wtf("MessageService", "getMessage");
            Controller
                    .getInstance()
                    .getAppClient()
                    .getApiService()
                    .getMessages((Integer) Hawk.get("LAST_MESSAGE_ID"), baseIds, "3.3.1")
                    .enqueue(new Callback<Message>() {
                        @Override
                        public void onResponse(Call<Message> call, Response<Message> response) {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    List<MessageContent> messages = response.body().messages;
                                    // Walking from the end matters because each saved id becomes
                                    // the new bar. With last id 9 and a list [12, 11, 10], the
                                    // loop saves 10, 11 and 12 in turn; a list [10, 11, 12] would
                                    // save only 12.
                                    for (int i = messages.size() - 1; i >= 0; --i) {
                                        MessageContent message = messages.get(i);
                                        // Read afresh on each pass because a save below raises it.
                                        int lastId = Hawk.get("LAST_MESSAGE_ID");
                                        if (message.id > lastId)
                                            try {
                                                Realm realm = Controller.getInstance().getRealm();
                                                realm.beginTransaction();
                                                MessageContent realmMessage = realm.createObject(MessageContent.class, getNextKey());
                                                realmMessage.id = message.id;
                                                realmMessage.imageUrl = message.imageUrl;
                                                realmMessage.description = message.description;
                                                realmMessage.title = message.title;
                                                realmMessage.date = message.date;
                                                realmMessage.url = message.url;
                                                realmMessage.baseId = message.baseId;
                                                realmMessage.isRead = false;
                                                realm.commitTransaction();
                                                // The marker moves only after the commit, so a
                                                // message that fails to save is not counted as seen.
                                                Hawk.put("LAST_MESSAGE_ID", message.id);
                                                showNotification(message);
                                            } catch (Exception ignore) {
                                            }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<Message> call, Throwable t) {

                        }
                    });
        } catch (Exception ignore) {
        }
    }

    void showNotification(MessageContent message) {
        // The custom layout shows the title and description; its icon view is filled later by
        // Glide.
        RemoteViews messageNotificationView = new RemoteViews(getPackageName(), R.layout.item_notification_announce);
        messageNotificationView.setTextViewText(R.id.item_notification_announce_message, message.title);
        messageNotificationView.setTextViewText(R.id.item_notification_announce_description, message.description);

        Intent intent = new Intent(MessageService.this, MainActivity.class);
        intent.putExtra("URL", message.url);
        // A time-based action keeps each PendingIntent distinct, so tapping a notification opens
        // its own URL rather than the URL of a later message.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(MessageService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Messages with a non-zero type also play the app's own sound.
        if (message.messageType != 0)
            playNotificationSound();

        // Android 8.0 and later need a channel. Creating the "messages" channel again each time
        // leaves an existing channel's settings in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("messages", "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder mBilder = new NotificationCompat.Builder(this, "messages")
                .setSmallIcon(R.drawable.ic_notification_message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContent(messageNotificationView);

        // Once the image loads, the target sets it on the icon view and posts its own built
        // notification under message.id, replacing the text-only one posted below.
        notificationTarget = new NotificationTarget(this, R.id.item_notification_announce_message_icon, messageNotificationView, mBilder.build(), message.id);
        Glide.with(this).asBitmap()
                .load(message.imageUrl)
                .into(notificationTarget);
        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The message id doubles as the notification id, so each message gets its own notification
        // and a repeated id replaces the earlier one.
        notificationManager.notify(message.id, mBilder.build());
    }

    public void playNotificationSound() {
        try {
            // Points at the raw resource named notification in this app's package. Failures,
            // including a null Ringtone, are printed, not thrown.
            Uri defaultUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/notification");
            Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), defaultUri);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getNextKey() {
        // Same rule as for tracks: one more than the largest MessageContent "key", or 0 for none,
        // so a largest key of 12 gives 13.
        int key;
        Realm mRealm = Controller.getInstance().getRealm();
        try {
            Number max = mRealm.where(MessageContent.class).max("key");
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
}

/*
 * Receives push messages, draws a custom notification for regular messages, sends vote messages
 * (type "20") to a vote screen or a vote notification depending on what the background audio
 * service is playing, and keeps topic subscriptions up to date. onMessageReceived parses an
 * optional JSON "message" payload, stores it, and calls showNotification. It then replays
 * subscribe and unsubscribe requests that saveTag queued in preferences after earlier failures.
 * Notification text is drawn into bitmaps by updateNotificationText and createTextBitmap and
 * placed into three RemoteViews kept in instance fields; the notify calls and image-load callbacks
 * read those fields later. On the vote path, the handled flag is shared between a
 * service-connection callback and a 500 ms fallback timer, so the fallback acts only when no
 * callback has marked the vote as handled.
 */
package firebase;

import androidx.core.app.NotificationCompat;
import app.util.AppUtils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.data.task.CheckFollowTask;
import app.data.task.SaveMessagesTask;

import messaging.handler.ImageLoadedNotifier;
import messaging.PlayerTagsParseType;
import messaging.PlayerTagsSerializeType;
import messaging.handler.VoteResultCallback;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import playBackground.BackAudioService;

import restOptions.restModel.MessageDetailResponseModel;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.PlayerModelTags;

import app.config.UserPreferences;
import app.ui2.FontManager;

import support.shared.code.outline.OutlineSupport;
import d.b.a.a.TextBuilder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * showNotification recreates these views at its start, on every message and before it branches
     * on type, so the vote paths can use them too. The image-load callbacks read these fields when
     * the image arrives, not when the load starts, so they apply the bitmap to the views of the
     * most recent call.
     */
    public RemoteViews bigRemoteViews, smallRemoteViews, headsUpRemoteViews;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Holds the subtitle after clipping to 45 characters plus "..", or two spaces when the
     * subtitle is empty, as set by updateNotificationText.
     */
    public String detailText = "";
    public Notification notification;
    /**
     * Starts at 91. showNotification replaces it with a random value from 100 to 199, and
     * showVoteNotification replaces it with the message's voteNotifId. The image callbacks notify
     * under whatever value it holds when the image arrives.
     */
    public int notificationId = 91;
    /**
     * Cleared at the start of each vote message. Set to true by either service-connection callback
     * or by handleVote and showVoteNotification; the delayed fallback checks it.
     */
    public boolean handled = false;

    /**
     * The topic name is the category prefix plus the tag value, e.g. "Radio_" + "12" gives
     * "Radio_12". Only an asynchronous failure is queued through saveTag for retry on a later
     * message. An exception thrown while issuing the call goes to TextBuilder.logError and is not
     * queued.
     */
    public final void updateTopicSubscription(final String category, final String tagvalue, boolean isSubscribing) {
        try {
            if (isSubscribing) {
                FirebaseMessaging.getInstance().subscribeToTopic(category + tagvalue)
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // The queued type is "subs" here and "unsubs" below. The retry
                                // loop in onMessageReceived treats any value other than "subs" as
                                // an unsubscribe.
                                saveTag(MyFirebaseMessagingService.this, category, tagvalue, "subs");
                            }
                        });
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(category + tagvalue)
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                saveTag(MyFirebaseMessagingService.this, category, tagvalue, "unsubs");
                            }
                        });
            }
        } catch (Exception e) {
            TextBuilder.logError(e, e);
        }
    }

    /**
     * Work happens only when a message arrives, in two independent steps. First the notification
     * step, which is gated by the user setting. Then a single retry of every queued topic change,
     * which runs even when notifications are turned off.
     */
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        try {
            // Every later step reads fields from this data map, so a message without data is
            // dropped before any notification or retry happens.
            if (remoteMessage.getData() == null) return;

            //handle notif
            if (UserPreferences.sharedPreferences.getBoolean("notif_all_active", true)) {
                MessageDetailResponseModel messageDetailResponseModel = null;
                if (remoteMessage.getData().get("message") != null && !remoteMessage.getData().get("message").isEmpty()) {
                    // A parse failure leaves the model null, and the notification is still shown
                    // below. That path falls back to the defaults that showNotification uses when
                    // there is no model.
                    try {
                        messageDetailResponseModel = new Gson().fromJson(remoteMessage.getData().get("message"), new TypeToken<MessageDetailResponseModel>() {
                        }.getType());
                        // Only a successfully parsed payload is stored; an empty or failed payload
                        // stores nothing.
                        if (messageDetailResponseModel != null)
                            new SaveMessagesTask(messageDetailResponseModel).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Called outside the inner try, so a malformed payload still produces a
                    // notification.
                    showNotification(remoteMessage, messageDetailResponseModel);
                } else {
                    showNotification(remoteMessage, null);
                }
            }
            //handle delayed subscribe / unsubscribe requests
            String radioTags = UserPreferences.sharedPreferences.getString("notif_delay_subs_radio_tags", "");
            String centerTags = UserPreferences.getNotifDelaySubsCenterTags();
            String programTags = UserPreferences.sharedPreferences.getString("notif_delay_subs_program_tags", "");
            List<PlayerModelTags> nModels;

            //retry Radio topics
            if (!radioTags.isEmpty()) {
                // The list is cleared after parsing but before any retry is issued. saveTag adds
                // entries that fail again only later, in the asynchronous failure callback, so
                // clearing first keeps those re-queued entries from being wiped. If parsing
                // throws, the list is not cleared and the outer catch skips the remaining
                // categories.
                nModels = new Gson().fromJson(radioTags, new TypeToken<List<PlayerModelTags>>() {
                }.getType());
                UserPreferences.setNotifDelaySubsRadioTags("");

                for (int i = 0; i < nModels.size(); i++) {
                    try {
                        // For example, an entry with taglink "subs" and tagvalue "12" subscribes
                        // to "Radio_12". Any other taglink, "unsubs" included, unsubscribes from
                        // it.
                        if (nModels.get(i).getTaglink().equals("subs")) {
                            updateTopicSubscription("Radio_", nModels.get(i).getTagvalue(), true);
                        } else {
                            updateTopicSubscription("Radio_", nModels.get(i).getTagvalue(), false);
                        }
                    } catch (Exception e) {
                        // The per-entry catch means an entry with a null taglink is skipped
                        // without stopping the rest of the list.
                        e.printStackTrace();
                    }
                }
            }

            //retry Center topics
            if (!centerTags.isEmpty()) {
                // The same replay as for Radio, using the Center list, which is read and written
                // through the UserPreferences helpers.
                nModels = new Gson().fromJson(centerTags, new TypeToken<List<PlayerModelTags>>() {
                }.getType());
                UserPreferences.setNotifDelaySubsCenterTags("");

                for (int i = 0; i < nModels.size(); i++) {
                    try {
                        if (nModels.get(i).getTaglink().equals("subs")) {
                            updateTopicSubscription("Center_", nModels.get(i).getTagvalue(), true);
                        } else {
                            updateTopicSubscription("Center_", nModels.get(i).getTagvalue(), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            //retry Program topics
            if (!programTags.isEmpty()) {
                // The same replay for the Program list. Clearing it through the setter pairs with
                // the direct preference read above.
                nModels = new Gson().fromJson(programTags, new TypeToken<List<PlayerModelTags>>() {
                }.getType());
                UserPreferences.setNotifDelaySubsProgramTags("");

                for (int i = 0; i < nModels.size(); i++) {
                    try {
                        if (nModels.get(i).getTaglink().equals("subs")) {
                            updateTopicSubscription("Program_", nModels.get(i).getTagvalue(), true);
                        } else {
                            updateTopicSubscription("Program_", nModels.get(i).getTagvalue(), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Reached when parsing a pending list fails, among other cases. Categories after the
            // one that failed are left for the next message.
            e.printStackTrace();
        }
    }

    /**
     * Runs whenever the messaging token is issued or rotated. It stores the token under
     * "userFcmToken" and subscribes to fixed topics plus device-specific ones; for example, SDK
     * level 33 gives the topic "Osv_33". These calls have no failure listener, so a failed
     * subscription here is never queued for retry.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        try {
            //save token
            UserPreferences.sharedPreferences.edit().putString("userFcmToken", token).apply();

            //subscribe constant topics
            FirebaseMessaging.getInstance().subscribeToTopic("All");
            FirebaseMessaging.getInstance().subscribeToTopic("Apv_3891");
            FirebaseMessaging.getInstance().subscribeToTopic("Market_GooglePlay");
            FirebaseMessaging.getInstance().subscribeToTopic("Osv_" + Build.VERSION.SDK_INT);
            FirebaseMessaging.getInstance().subscribeToTopic("Br_" + Build.BRAND);
            Log.d("tok", "tok received");
        } catch (Exception e) {
            TextBuilder.logError(e, e);
        }
    }

    /**
     * Builds one notification per regular message, or routes a type "20" message to vote handling.
     * The three RemoteViews and the notification manager are assigned first because both branches,
     * and the static vote helpers they call, read these fields.
     */
    public final void showNotification(final RemoteMessage remoteMessage, MessageDetailResponseModel messageDetailResponseModel) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        bigRemoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.main_bignotif);
        headsUpRemoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.main_bignotif);
        smallRemoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.main_smallnotif);

        // A missing type is not equal to "20", so messages without a type take the regular
        // notification path.
        if (!Objects.equals(remoteMessage.getData().get("type"), "20")) {
            Intent intent;
            // Type "4" opens the payload's URL in an external viewer. Without a parsed payload it
            // falls back to ChannelPage with a fixed page URL and title, and notifPlay set to
            // "none".
            if (Objects.equals(remoteMessage.getData().get("type"), "4")) {
                if (messageDetailResponseModel != null) {
                    intent = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse(messageDetailResponseModel.getUrl()));
                } else {
                    intent = new Intent(this, ChannelPage.class)
                            .putExtra("messageUrl", "http://www.radio-portal.example/")
                            .putExtra("messageTitle", "Radio Portal")
                            .putExtra("notifPlay", "none");
                }
            } else {
                intent = new Intent(this, ChannelPage.class);

                // Without a payload, ChannelPage receives no messageUrl or messageTitle extras,
                // only notifPlay.
                if (messageDetailResponseModel != null) {
                    intent.putExtra("messageUrl", messageDetailResponseModel.getUrl());
                    intent.putExtra("messageTitle", messageDetailResponseModel.getTitle());
                }

                // Maps the message type to the notifPlay extra; for example, type "6" gives
                // "radio". Any type outside 2, 3 and 5 to 9, including a missing type, gives
                // "none".
                if (Objects.equals(remoteMessage.getData().get("type"), "2"))
                    intent.putExtra("notifPlay", "audio");
                else if (Objects.equals(remoteMessage.getData().get("type"), "3"))
                    intent.putExtra("notifPlay", "video");
                else if (Objects.equals(remoteMessage.getData().get("type"), "5"))
                    intent.putExtra("notifPlay", "web");
                else if (Objects.equals(remoteMessage.getData().get("type"), "6"))
                    intent.putExtra("notifPlay", "radio");
                else if (Objects.equals(remoteMessage.getData().get("type"), "7"))
                    intent.putExtra("notifPlay", "program");
                else if (Objects.equals(remoteMessage.getData().get("type"), "8"))
                    intent.putExtra("notifPlay", "download");
                else if (Objects.equals(remoteMessage.getData().get("type"), "9"))
                    intent.putExtra("notifPlay", "question");
                else intent.putExtra("notifPlay", "none");
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 or later.
            // FLAG_ONE_SHOT lets the intent fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            // Must run after the views are created above and before the notification is built, so
            // the text bitmaps are already in the views attached below.
            updateNotificationText(remoteMessage.getData().get("title"), remoteMessage.getData().get("subtitle"));

            // The two branches differ only in the small icon: one drawable on Android 5.0 and
            // later, another on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "news");
                builder.setSmallIcon(R.drawable.braravex);
                builder.setContentTitle(remoteMessage.getData().get("title"));
                builder.setContentIntent(pendingIntent);
                builder.setOngoing(false);
                builder.setAutoCancel(true);
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                notificationBuilder = builder;
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "news");
                builder.setSmallIcon(R.drawable.logo_braravex);
                builder.setContentTitle(remoteMessage.getData().get("title"));
                builder.setContentIntent(pendingIntent);
                builder.setOngoing(false);
                builder.setAutoCancel(true);
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                notificationBuilder = builder;
            }

            // Channels exist only from Android 8.0. The builder above already names the "news"
            // channel, so the channel is created before notify. Creating it again with the same id
            // on later messages is allowed by the platform.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    NotificationChannel channel;
                    channel = new NotificationChannel("news", "Channel news", NotificationManager.IMPORTANCE_HIGH);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    channel.setLightColor(Color.BLUE);
                    channel.setShowBadge(true);
                    if (notificationManager != null) notificationManager.createNotificationChannel(channel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The custom views are attached after build, through the Notification fields. This
            // replaces whatever content views the builder produced.
            notification = notificationBuilder.build();
            notification.bigContentView = bigRemoteViews;
            notification.contentView = smallRemoteViews;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notification.headsUpContentView = headsUpRemoteViews;
            }

            // For example, nextInt(100) returning 37 gives id 137. Regular notifications get ids
            // 100 to 199, so two messages can draw the same id, and the later one then replaces
            // the earlier.
            notificationId = 100 + new Random().nextInt(100);
            // The notification is posted first without its image, so it appears at once. The image
            // callback below reposts it under the same id.
            notificationManager.notify(notificationId, notification);

            // A missing image key is passed as the text "null". The listener's failure and cancel
            // methods do nothing, so on those outcomes the notification keeps its text-only views.
            ImageLoader.getInstance().loadImage(String.valueOf(remoteMessage.getData().get("image")), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Notifying again with the same id updates the visible notification in place
                    // instead of adding a second one.
                    bigRemoteViews.setImageViewBitmap(R.id.notifImage, loadedImage);
                    smallRemoteViews.setImageViewBitmap(R.id.notifImage, loadedImage);
                    headsUpRemoteViews.setImageViewBitmap(R.id.notifImage, loadedImage);
                    notification.bigContentView = bigRemoteViews;
                    notification.contentView = smallRemoteViews;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        notification.headsUpContentView = headsUpRemoteViews;
                    }
                    notificationManager.notify(notificationId, notification);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

        } else {
            // Reset for each vote message. Without the reset, a true value left over from an
            // earlier vote would make the delayed fallback below skip this one.
            handled = false;
            // votes with disabled questions open only while the channel page is running
            if ((remoteMessage.getData().get("disableQuestion") != null && (remoteMessage.getData().get("disableQuestion")).equalsIgnoreCase("1")) || (remoteMessage.getData().get("disableQuestion") != null && (remoteMessage.getData().get("disableQuestion")).equalsIgnoreCase("2"))) {
                if (isChannelPageRunning(getBaseContext())) {
                    openVoteActivity(remoteMessage, false);
                }
            } else {

                // The binding passes no BIND_AUTO_CREATE, so the platform connects only to an
                // already running audio service. When the service is not running, neither callback
                // fires and the 500 ms fallback handles the vote.
                Intent mIntent = new Intent(getBaseContext(), BackAudioService.class);
                bindService(mIntent, new ServiceConnection() {

                    @Override
                    public void onServiceConnected(ComponentName className, IBinder binder) {
                        try {
                            handled = true;
                            Log.d("sa123", "connect close");
                            BackAudioService b = ((BackAudioService.LocalBinder) binder).getService();
                            PlayerModelNew playerModel = b.playlist;
                            // A vote is treated as interrupting playback only when the service's
                            // playlist channel id matches voteId, ignoring case. Then
                            // voteStartAnyway "0" leads to a notification or to the vote screen,
                            // depending on voteShowNotif, and any other value goes to handleVote
                            // with voteState true. A missing voteStartAnyway or voteShowNotif
                            // throws here and is handled by the catch.
                            if (playerModel != null && playerModel.getChId() != null && playerModel.getChId().equalsIgnoreCase(remoteMessage.getData().get("voteId"))) {
                                if ((remoteMessage.getData().get("voteStartAnyway")).equalsIgnoreCase("0")) {
                                    if (remoteMessage.getData().get("voteShowNotif").equalsIgnoreCase("1")) {
                                        showVoteNotification(MyFirebaseMessagingService.this, remoteMessage, notificationManager, false, true);
                                    } else {
                                        openVoteActivity(remoteMessage, true);
                                    }
                                } else {
                                    handleVote(MyFirebaseMessagingService.this, remoteMessage, true);
                                }
                            } else {
                                handleVote(MyFirebaseMessagingService.this, remoteMessage, false);
                            }
                        } catch (Exception e) {
                            // Any failure in this callback, including a missing vote field, falls
                            // back to the non-matching path and is also reported to the crash log.
                            handleVote(MyFirebaseMessagingService.this, remoteMessage, false);
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName arg0) {
                        // Also marks the vote as handled, so the fallback timer cannot handle the
                        // same message a second time.
                        Log.d("sa123", "disconnect close");
                        handled = true;
                        handleVote(MyFirebaseMessagingService.this, remoteMessage, false);
                    }
                }, Context.BIND_ADJUST_WITH_ACTIVITY);

                // Posts to the main looper, where service-connection callbacks are also delivered.
                // The 500 ms delay gives a running service time to connect before the vote is
                // handled as not playing.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!handled) {
                            handleVote(MyFirebaseMessagingService.this, remoteMessage, false);
                        }
                    }
                }, 500);
            }
        }
    }

    /**
     * Draws one line of text into a bitmap whose width is the measured text width, cut to an int,
     * and whose height is the given value. For example, text measuring 120.7 px at height 40 px
     * gives a 120x40 bitmap. The baseline sits at half the height, so glyphs fill the upper half
     * and only descenders go below the middle. Text measuring under one pixel gives width 0, which
     * Bitmap.createBitmap rejects with an exception; updateNotificationText avoids this by drawing
     * two spaces instead of empty text.
     */
    public static Bitmap createTextBitmap(String text, Typeface typeface, float size, float height, int color) {
        TextPaint paint = new TextPaint();
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.LEFT);
        Bitmap image = Bitmap.createBitmap((int) (paint.measureText(text)), (int) (height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, image.getHeight() / 2, paint);
        return image;
    }

    /**
     * Returns true when ChannelPage is the base activity of any task reported by getRunningTasks,
     * comparing class names without regard to case. Both vote paths use it to decide whether a
     * question-disabled vote may open the vote screen.
     */
    public boolean isChannelPageRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appTasks = activityManager != null ? activityManager.getRunningTasks(Integer.MAX_VALUE) : null;

        for (ActivityManager.RunningTaskInfo task : appTasks) {
            if (ChannelPage.class.getName().equalsIgnoreCase(task.baseActivity.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Clips and draws the title and subtitle into the three current RemoteViews. For example, a
     * 40-character title becomes its first 32 characters plus "..", which is 34 characters, and a
     * 50-character subtitle becomes its first 45 characters plus "..". The small view shows only
     * the title, at 14 dp in a 40 dp strip. The big and heads-up views show the title at 16 dp and
     * the detail at 12 dp in a 35 dp strip. Any failure is sent to the crash log, leaving the
     * views with whatever was set before.
     */
    public final void updateNotificationText(String Title, String detail) {
        try {
            detailText = detail;
            if (detailText == null || detailText.equals("")) {
                // Two spaces instead of empty text keep the measured width above zero, so
                // createTextBitmap can still create its bitmap.
                detailText = "  ";
            }
            if (Title == null || Title.equals("")) {
                Title = "  ";
            }
            String bigText = Title;
            String smallText = Title;
            try {
                // The big and small titles are always clipped the same way; they differ only in
                // the font size used when drawing them.
                if (bigText.length() > 32) {
                    bigText = bigText.substring(0, 32);
                    bigText += "..";

                    smallText = smallText.substring(0, 32);
                    smallText += "..";
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (detailText.length() > 45) {
                    detailText = detailText.substring(0, 45);
                    detailText += "..";
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            /*small remote view*/
            smallRemoteViews.setImageViewBitmap(R.id.notifText,
                    createTextBitmap(AppUtils.toPersianText(smallText),
                            FontManager.getInstance(this).bodyFont,
                            AppUtils.dpToPx(14),
                            AppUtils.dpToPx(40),
                            getResources().getColor(R.color.black_transparent_80)));
            /*big remote view*/
            bigRemoteViews.setImageViewBitmap(R.id.notifText,
                    createTextBitmap(AppUtils.toPersianText(bigText),
                            FontManager.getInstance(this).bodyFont,
                            AppUtils.dpToPx(16),
                            AppUtils.dpToPx(40),
                            getResources().getColor(R.color.black_transparent_80)));

            bigRemoteViews.setImageViewBitmap(R.id.notifDetail,
                    createTextBitmap(AppUtils.toPersianText(detailText),
                            FontManager.getInstance(this).bodyFont,
                            AppUtils.dpToPx(12),
                            AppUtils.dpToPx(35),
                            getResources().getColor(R.color.black_transparent_60)));

            //head up remote view
            headsUpRemoteViews.setImageViewBitmap(R.id.notifText,
                    createTextBitmap(AppUtils.toPersianText(bigText),
                            FontManager.getInstance(this).bodyFont,
                            AppUtils.dpToPx(16),
                            AppUtils.dpToPx(40),
                            getResources().getColor(R.color.black_transparent_80)));
            headsUpRemoteViews.setImageViewBitmap(R.id.notifDetail,
                    createTextBitmap(AppUtils.toPersianText(detailText),
                            FontManager.getInstance(this).bodyFont,
                            AppUtils.dpToPx(12),
                            AppUtils.dpToPx(35),
                            getResources().getColor(R.color.black_transparent_60)));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Starts ChannelPage directly with the vote fields as extras and voteState false. When b is
     * true, voteStartAnyway is forced to "1"; otherwise the message's own value is passed on.
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context, not from an activity. Afterwards it cancels the notification posted under
     * voteNotifId. A missing or non-numeric voteNotifId throws NumberFormatException after the
     * activity has already started.
     */
    public final void openVoteActivity(RemoteMessage remoteMessage, boolean b) {
        Intent newIntent = new Intent(getBaseContext(), ChannelPage.class);
        // copies the vote fields of the message into the intent extras
        newIntent.putExtra("bannerImage", (String) OutlineSupport.putExtraAndGet(newIntent, "voteUrl", (String) OutlineSupport.putExtraAndGet(newIntent, "disableQuestion", (String) OutlineSupport.putExtraAndGet(newIntent, "voteType", (String) OutlineSupport.putExtraAndGet(newIntent, "voteId", remoteMessage.getData().get("voteId"), remoteMessage, "voteType"), remoteMessage, "disableQuestion"), remoteMessage, "voteUrl"), remoteMessage, "bannerImage"));
        newIntent.putExtra("voteState", false);
        if (b) {
            newIntent.putExtra("voteStartAnyway", "1");
        } else {
            newIntent.putExtra("voteStartAnyway", remoteMessage.getData().get("voteStartAnyway"));
        }
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(newIntent);

        notificationManager.cancel(Integer.parseInt(remoteMessage.getData().get("voteNotifId")));
    }

    /**
     * Marks the vote handled first, so the delayed fallback in showNotification stops once any
     * path has reached this method. Question-disabled votes follow the same running-page rule as
     * in showNotification. Any other vote goes to CheckFollowTask with a VoteResultCallback that
     * receives this service, voteState and the message.
     */
    public static void handleVote(MyFirebaseMessagingService myFirebaseInstanceIDService, RemoteMessage remoteMessage, boolean voteState) {
        myFirebaseInstanceIDService.handled = true;
        if (remoteMessage.getData().get("disableQuestion") != null && ((remoteMessage.getData().get("disableQuestion")).equalsIgnoreCase("1") || (remoteMessage.getData().get("disableQuestion")).equalsIgnoreCase("2"))) {
            if (myFirebaseInstanceIDService.isChannelPageRunning(myFirebaseInstanceIDService.getBaseContext())) {
                myFirebaseInstanceIDService.openVoteActivity(remoteMessage, false);
            }
        } else if (voteState || "1".equalsIgnoreCase(remoteMessage.getData().get("voteStartAnyway"))) {
            // The follow check runs only when voteState is true or voteStartAnyway is "1". In any
            // other case, a missing voteStartAnyway included, the message is dropped.
            new CheckFollowTask(remoteMessage.getData().get("voteId"), new VoteResultCallback(myFirebaseInstanceIDService, voteState, remoteMessage)).execute();
        }
    }

    /**
     * Shows a vote as a notification when voteShowNotif is "1", and otherwise opens ChannelPage
     * directly. It relies on the views and manager that showNotification assigned at its start,
     * which always runs before any vote path. When intrupt is true, voteStartAnyway is forced to
     * "1", as openVoteActivity does with its flag.
     */
    public static void showVoteNotification(MyFirebaseMessagingService myFirebaseInstanceIDService, RemoteMessage remoteMessage, NotificationManager notificationManager, boolean voteState, boolean intrupt) {
        myFirebaseInstanceIDService.handled = true;
        if (Objects.equals(remoteMessage.getData().get("voteShowNotif"), "1")) {
            Intent intent = new Intent(myFirebaseInstanceIDService.getBaseContext(), ChannelPage.class);
            // copies the vote fields of the message into the intent extras
            intent.putExtra("voteUrl", (String) OutlineSupport.putExtraAndGet(intent, "bannerImage", (String) OutlineSupport.putExtraAndGet(intent, "voteType", (String) OutlineSupport.putExtraAndGet(intent, "disableQuestion", (String) OutlineSupport.putExtraAndGet(intent, "voteId", remoteMessage.getData().get("voteId"), remoteMessage, "disableQuestion"), remoteMessage, "voteType"), remoteMessage, "bannerImage"), remoteMessage, "voteUrl"));
            intent.putExtra("voteState", voteState);
            if (intrupt) {
                intent.putExtra("voteStartAnyway", "1");
            } else {
                intent.putExtra("voteStartAnyway", remoteMessage.getData().get("voteStartAnyway"));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(myFirebaseInstanceIDService, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            // Draws the vote's title and subtitle into the shared views before the notification is
            // built, so the bitmaps are part of the views attached below.
            myFirebaseInstanceIDService.updateNotificationText(remoteMessage.getData().get("title"), remoteMessage.getData().get("subtitle"));

            // Same builder setup as for regular notifications, but stored on the given service
            // instance because this method is static.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(myFirebaseInstanceIDService, "news");
                builder.setSmallIcon(R.drawable.braravex);
                builder.setContentTitle(remoteMessage.getData().get("title"));
                builder.setContentIntent(pendingIntent);
                builder.setOngoing(false);
                builder.setAutoCancel(true);
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                myFirebaseInstanceIDService.notificationBuilder = builder;
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(myFirebaseInstanceIDService, "news");
                builder.setSmallIcon(R.drawable.logo_braravex);
                builder.setContentTitle(remoteMessage.getData().get("title"));
                builder.setContentIntent(pendingIntent);
                builder.setOngoing(false);
                builder.setAutoCancel(true);
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                myFirebaseInstanceIDService.notificationBuilder = builder;
            }

            // Creates the "news" channel on Android 8.0 and later, using the manager passed in
            // rather than the service's field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    NotificationChannel channel;
                    channel = new NotificationChannel("news", "Channel news", NotificationManager.IMPORTANCE_HIGH);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    channel.setLightColor(Color.BLUE);
                    channel.setShowBadge(true);
                    if (notificationManager != null) notificationManager.createNotificationChannel(channel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            myFirebaseInstanceIDService.notification = myFirebaseInstanceIDService.notificationBuilder.build();
            myFirebaseInstanceIDService.notification.bigContentView = myFirebaseInstanceIDService.bigRemoteViews;
            myFirebaseInstanceIDService.notification.contentView = myFirebaseInstanceIDService.smallRemoteViews;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                myFirebaseInstanceIDService.notification.headsUpContentView = myFirebaseInstanceIDService.headsUpRemoteViews;
            }
            // The id comes from the message, so openVoteActivity can later cancel this
            // notification by the same voteNotifId. A non-numeric value throws here, before
            // anything is posted.
            myFirebaseInstanceIDService.notificationId = Integer.parseInt(remoteMessage.getData().get("voteNotifId"));
            notificationManager.notify(myFirebaseInstanceIDService.notificationId, myFirebaseInstanceIDService.notification);

            // The image result goes to ImageLoadedNotifier, which receives the service and the
            // manager. As in showNotification, a missing image key is passed as the text "null".
            ImageLoader.getInstance().loadImage(String.valueOf(remoteMessage.getData().get("image")), new ImageLoadedNotifier(myFirebaseInstanceIDService, notificationManager));

        } else {
            // When no notification is wanted, the vote screen opens at once, with the message's
            // own voteStartAnyway even when intrupt is true.
            Intent newIntent = new Intent(myFirebaseInstanceIDService.getBaseContext(), ChannelPage.class);
            // copies the vote fields of the message into the intent extras
            newIntent.putExtra("bannerImage", (String) OutlineSupport.putExtraAndGet(newIntent, "voteUrl", (String) OutlineSupport.putExtraAndGet(newIntent, "disableQuestion", (String) OutlineSupport.putExtraAndGet(newIntent, "voteType", (String) OutlineSupport.putExtraAndGet(newIntent, "voteId", remoteMessage.getData().get("voteId"), remoteMessage, "voteType"), remoteMessage, "disableQuestion"), remoteMessage, "voteUrl"), remoteMessage, "bannerImage"));
            newIntent.putExtra("voteState", voteState);
            newIntent.putExtra("voteStartAnyway", remoteMessage.getData().get("voteStartAnyway"));
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myFirebaseInstanceIDService.getApplication().startActivity(newIntent);
        }
    }

    /**
     * Queues a topic change that failed so onMessageReceived can retry it on a later message. An
     * existing entry with the same tag value is replaced by the newest request. For example, a
     * failed subscribe to "12" followed by a failed unsubscribe from "12" leaves one entry, "12"
     * with "unsubs". A category other than the three known ones reads the Center list but writes
     * nothing back.
     */
    public static void saveTag(MyFirebaseMessagingService myFirebaseInstanceIDService, String category, String token, String subscribeType) {

        // read the pending list of the same category that is written back below
        String listData;
        if (category.equals("Radio_"))
            listData = UserPreferences.sharedPreferences.getString("notif_delay_subs_radio_tags", "");
        else if (category.equals("Program_"))
            listData = UserPreferences.sharedPreferences.getString("notif_delay_subs_program_tags", "");
        else listData = UserPreferences.getNotifDelaySubsCenterTags();
        Gson gson = new Gson();
        // Parsing runs before the empty check. For an empty list Gson returns null, and the else
        // branch below starts a fresh list instead.
        List<PlayerModelTags> playerModels = gson.fromJson(listData, new PlayerTagsParseType(myFirebaseInstanceIDService).getType());

        if (!listData.isEmpty()) {
            if (playerModels != null) {
                for (int i = 0; i < playerModels.size(); i++) {
                    // Only the first matching entry is removed. The list never holds two entries
                    // for one value as long as every write goes through this method.
                    if (playerModels.get(i).getTagvalue().equals(token)) {
                        playerModels.remove(i);
                        break;
                    }
                }
                PlayerModelTags model = new PlayerModelTags();
                model.setTagvalue(token);
                model.setTaglink(subscribeType);
                playerModels.add(model);
            } else {
                playerModels = new ArrayList<>();

                PlayerModelTags model = new PlayerModelTags();
                model.setTagvalue(token);
                model.setTaglink(subscribeType);
                playerModels.add(model);
            }
        } else {
            playerModels = new ArrayList<>();

            PlayerModelTags model = new PlayerModelTags();
            model.setTagvalue(token);
            model.setTaglink(subscribeType);
            playerModels.add(model);
        }
        // The updated list is written back under the key of the category it was read from,
        // replacing the stored value.
        listData = gson.toJson(playerModels, new PlayerTagsSerializeType(myFirebaseInstanceIDService).getType());
        if (category.equals("Center_")) UserPreferences.setNotifDelaySubsCenterTags(listData);
        else if (category.equals("Radio_")) UserPreferences.setNotifDelaySubsRadioTags(listData);
        else if (category.equals("Program_")) UserPreferences.setNotifDelaySubsProgramTags(listData);

    }

}

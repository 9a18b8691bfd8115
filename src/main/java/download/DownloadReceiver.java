/*
 * Shows a finished-download notification when a download result arrives on a ResultReceiver. The
 * constructor does the setup: it picks a random notification id, gets the NotificationManager,
 * inflates the notif_download layout into a RemoteViews, and prepares a builder on channel dlnotif
 * that opens ChannelPage, creating that channel on Android O and later. onReceiveResult reacts
 * only to result code 8344. It fills the shared RemoteViews with text rendered by
 * createTextBitmap, points the notification at the finished page and posts it, then posts it again
 * once the cover image has loaded. The constructor and onReceiveResult each catch their own
 * exceptions.
 */
package download;

import androidx.core.app.NotificationCompat;
import app.util.AppUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextPaint;
import android.view.View;
import android.widget.RemoteViews;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.Random;

import app.ui2.FontManager;

public class DownloadReceiver extends ResultReceiver {
    public RemoteViews remoteViews;
    /**
     * Replaced in the constructor by a random id from 100 to 999. Every notify call of this
     * receiver uses that id, so a later post updates the same notification.
     */
    public int notificationId = 10;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder builder;
    public Notification notification;
    public Context context;
    /**
     * Extra key under which the finished download's page id is passed to ChannelPage.
     */
    public static String pageIdKey = "pageIdKey";
    public static String formDownloadKey = "is_formDownload";

    /**
     * Create a new ResultReceive to receive results.  Your
     * {@link #onReceiveResult} method will be called from the thread running
     * <var>handler</var> if given, or from an arbitrary thread if null.
     *
     * @param handler
     */
    public DownloadReceiver(Handler handler ,Context context) {
        // The handler decides which thread onReceiveResult runs on. The setup below is wrapped so
        // that any failure is recorded to Crashlytics instead of escaping the constructor, and a
        // failure can leave later fields unset.
        super(handler);
        try{
        this.context = context;

        Random rand = new Random();

        // nextInt(900) returns 0 to 899, so the id falls in 100 to 999: 0 gives 100 and 899 gives
        // 999. This keeps it apart from the fixed id 15 that onReceiveResult cancels.
        notificationId = rand.nextInt(900) + 100;


        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        remoteViews = new RemoteViews(context.getApplicationContext()
                .getPackageName(), R.layout.notif_download);

        Intent intent = new Intent(context, ChannelPage.class);

        intent.putExtra("fromDownloadAction",true);
        intent.putExtra(formDownloadKey,true);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // First tap target, with no page id and request code 0. onReceiveResult replaces it before
        // this receiver posts anything.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            // Both branches build the same notification on channel dlnotif and differ only in the
            // small icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new NotificationCompat.Builder(context, "dlnotif");
                builder.setSmallIcon(R.drawable.ic_check_black_24dp)
                        .setTicker("دریافت شد")
                        .setContentTitle("دریافت شد")
                        .setOngoing(false)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setAutoCancel(true);

            } else {
                builder = new NotificationCompat.Builder(context, "dlnotif");
                builder.setSmallIcon(R.drawable.e_holder)
                        .setTicker("دریافت شد")
                        .setContentTitle("دریافت شد")
                        .setOngoing(false)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setAutoCancel(true);
            }

            // From Android O a notification needs an existing channel, so dlnotif is created here
            // with default importance. Creating an id that already exists does not add a second
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel channel = null;
                try {

                    channel = new NotificationChannel("dlnotif", "Channel audio", NotificationManager.IMPORTANCE_DEFAULT);
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
        catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Only result code 8344 is handled, and any other code leaves notifications unchanged.
        // Inside, a missing bundle or value ends in a printed stack trace instead of a crash.
        super.onReceiveResult(resultCode, resultData);


        // download finished
        if (resultCode == 8344) {
            try {
                // Removes the notification with the fixed id 15. That can never be this receiver's
                // own id, which lies in 100 to 999.
                notificationManager.cancel(15);
                String title = resultData.getString("title");
                String pageId = resultData.getString("pageId");

                try {
                    // Keeps the text before the first $, which is escaped because split takes a
                    // regex. A part longer than 30 characters is cut to its first 30 plus .., so a
                    // 45-character part shows as 32 characters. If split fails, the inner catch
                    // leaves title as received.
                    String[] split = title.split("\\$");
                    String t = split[0];
                    if (t.length()>30){
                        t = t.substring(0,30);
                        title = t + "..";
                    }else
                        title = split[0];
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Draws the title into a bitmap with the app's body font, 14dp text in a 40dp-high
                // image, and sets it on the dlText image view.
                remoteViews.setImageViewBitmap(R.id.dlText,createTextBitmap(title, FontManager.getInstance(context).bodyFont,
                        AppUtils.dpToPx(14),AppUtils.dpToPx(40), context.getResources().getColor(R.color.black_transparent_80)));

                Intent intent2 = new Intent(context, ChannelPage.class);

                intent2.putExtra("fromDownloadAction",true);
                intent2.putExtra(formDownloadKey,true);
                intent2.putExtra(pageIdKey,pageId);

                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Each finish replaces this receiver's notification, so its intent takes the new
                // page id instead of returning the one a previous finish made.
                PendingIntent pendingIntent2 = PendingIntent.getActivity(context, notificationId,
                        intent2, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                remoteViews.setImageViewBitmap(R.id.dlRec,createTextBitmap("دریافت شد", FontManager.getInstance(context).bodyFont,
                        AppUtils.dpToPx(14),AppUtils.dpToPx(40), context.getResources().getColor(R.color.black_transparent_80)));

                // Hides the progress bar, the percentage and the close button so that only the
                // finished state shows.
                remoteViews.setViewVisibility(R.id.progressb, View.GONE);
                remoteViews.setViewVisibility(R.id.dlPerc, View.GONE);
                remoteViews.setViewVisibility(R.id.closeDlNotif, View.GONE);

                builder.setContent(remoteViews);
                builder.setContentIntent(pendingIntent2);
                builder.setOngoing(false);

                notification = builder.build();
                // The assignment replaces every flag that build() set and leaves only auto-cancel,
                // so a tap dismisses the notification.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.contentView = remoteViews;

                // Loads the cover image asynchronously while the notification is posted below
                // without waiting for it. onLoadingComplete adds the bitmap to the same
                // RemoteViews and posts again under the same id, which updates the notification in
                // place. A failed or cancelled load leaves the notification without an image.
                ImageLoader.getInstance().loadImage(resultData.getString("videoImage"), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                        remoteViews.setImageViewBitmap(R.id.dlImage, bitmap);
                        notification.contentView = remoteViews;
                        notificationManager.notify(notificationId, notification);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });

                notificationManager.notify(notificationId, notification);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }
    /**
     * Renders the text into a bitmap as wide as measureText reports, truncated to int, and
     * textHeight pixels tall, with the baseline at half the height. For a 40px height the glyphs
     * stand on y 20 and descenders use the lower half. An empty string measures 0 wide, which
     * Bitmap.createBitmap rejects with IllegalArgumentException.
     */
    public static Bitmap createTextBitmap(String textAsString, Typeface font, float textSize, float textHeight, int color) {
        Paint textPaint = new TextPaint();
        textPaint.setTypeface(font);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.LEFT);
        Bitmap image = Bitmap.createBitmap((int) (textPaint.measureText(textAsString)), (int) textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(textAsString, 0, image.getHeight()/2, textPaint);
        return image;
    }
}

/*
 * Posts one notification with a title, text and large icon under an id the caller chooses; tapping
 * it dismisses it.
 */
package ir.garvimex.braravex3;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * Posts the older generation's plain notifications.
 */
public class NotificationUtils {

    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    public void showSmallNotification(int id, String title, String message, Bitmap icon) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification_message)
                .setLargeIcon(icon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true);
        // Posting again with an id that is already showing replaces that notification instead of
        // adding a second one.
        notificationManager.notify(id, builder.build());
    }
}

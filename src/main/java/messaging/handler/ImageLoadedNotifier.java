/*
 * Image loader callback for a notification image in which only a completed load acts. It copies
 * the bitmap into the service's three remote views, reattaches them and reposts the service's
 * notification. It reads and changes the service's public notification fields, so the service must
 * have built them before the load completes.
 */
package messaging.handler;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import firebase.MyFirebaseMessagingService;
import ir.garvimex.braravex3.R;

/**
 * Puts the loaded vote image into the service's three notification views and posts the
 * notification again under the same id. A failed load keeps the text-only notification.
 */
public class ImageLoadedNotifier implements ImageLoadingListener {
    public MyFirebaseMessagingService service;
    public NotificationManager notificationManager;

    public ImageLoadedNotifier(MyFirebaseMessagingService service, NotificationManager notificationManager) {
        this.service = service;
        this.notificationManager = notificationManager;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap goes into every layout, so the image shows whichever form the system
        // displays.
        service.bigRemoteViews.setImageViewBitmap(R.id.notifImage, loadedImage);
        service.smallRemoteViews.setImageViewBitmap(R.id.notifImage, loadedImage);
        service.headsUpRemoteViews.setImageViewBitmap(R.id.notifImage, loadedImage);
        service.notification.bigContentView = service.bigRemoteViews;
        service.notification.contentView = service.smallRemoteViews;
        // headsUpContentView exists only from Lollipop, so older devices get just the big and
        // small views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            service.notification.headsUpContentView = service.headsUpRemoteViews;
        }
        // Posting under the existing id replaces the shown notification instead of adding a second
        // one.
        notificationManager.notify(service.notificationId, service.notification);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}

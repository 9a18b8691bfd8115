/*
 * Applies a loaded cover bitmap to the service's big and small notification views, runs
 * NotifImageTask with it and re-posts the foreground notification under id 5; the start, failure
 * and cancel callbacks do nothing.
 */
package app.overlay;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ir.garvimex.braravex3.R;

import playBackground.BackAudioService;

public class NotificationImageListener implements ImageLoadingListener {
    public final BackAudioService service;

    public NotificationImageListener(BackAudioService service) {
        this.service = service;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        service.bigNotifView.setImageViewBitmap(R.id.notifImage, loadedImage);
        service.smallNotifView.setImageViewBitmap(R.id.notifImage, loadedImage);
        service.new NotifImageTask(loadedImage).execute();
        // Reassigning the content views before startForeground makes the re-posted notification
        // carry the new image.
        service.notification.bigContentView = service.bigNotifView;
        service.notification.contentView = service.smallNotifView;
        service.startForeground(5, service.notification);

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}

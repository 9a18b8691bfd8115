/*
 * Handles the Retrofit reply for the live channel's current program and refreshes the service
 * notification and UI only when the program code has changed. On a change it stores the new code
 * in the playlist, draws the shortened name into the big view's detail bitmap, and starts an
 * asynchronous load of the program picture. When the picture arrives, both views get the image,
 * NotifImageTask runs with it, the foreground notification is re-posted and a local
 * "message_update_live" broadcast carries the tab position, picture URL and full name. Errors
 * inside onResponse go to Crashlytics; network failures are ignored.
 */
package app.overlay;

import app.util.AppUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ir.garvimex.braravex3.R;

import playBackground.BackAudioService;

import app.ui2.FontManager;

import restOptions.restModel.CurrentProgramResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentProgramCallback implements Callback<CurrentProgramResponseModel> {
    public final BackAudioService service;

    public CurrentProgramCallback(BackAudioService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<CurrentProgramResponseModel> call, Response<CurrentProgramResponseModel> response) {
        try {
            // A null body, name or mmcode throws inside the try and is recorded to Crashlytics
            // instead of ending the callback with a crash.
            if (response.isSuccessful()) {
                CurrentProgramResponseModel currentProgramResponseModel = response.body();
                String currentProgramText = currentProgramResponseModel.getName();
                // Names over 25 characters are cut to 25 and given "..": a 30-character name
                // becomes 25 characters plus two dots, 27 in all.
                if (currentProgramText.length() > 25) {
                    currentProgramText = currentProgramResponseModel.getName().substring(0, 25) + "..";
                }

                // Repeated polls for the same program do nothing. The id is stored before the
                // image loads, so if the load never completes the next poll will not try again for
                // this program.
                if (!currentProgramResponseModel.getMmcode().equals(service.playlist.getItemid())) {
                    service.playlist.setItemid(currentProgramResponseModel.getMmcode());

                    // An empty name leaves the big view's detail image as it was.
                    if (!currentProgramText.isEmpty()) {
                        service.bigNotifView.setImageViewBitmap(R.id.notifDetail, BackAudioService.drawTextBitmap(
                                currentProgramText, FontManager.getInstance(service).bodyFont, AppUtils.dpToPx(15.0F), AppUtils.dpToPx(50.0F),
                                service.getResources().getColor(R.color.black_transparent_60)));
                    }

                    // The notification is re-posted only in onLoadingComplete, so the new detail
                    // text reaches the screen only once the picture loads.
                    ImageLoader.getInstance().loadImage(currentProgramResponseModel.getProgPicURL(), new ImageLoadingListener() {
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
                            service.notification.bigContentView = service.bigNotifView;
                            service.notification.contentView = service.smallNotifView;
                            service.startForeground(5, service.notification);

                            Intent intent = new Intent();
                            intent.setAction("audio_mess");
                            intent.putExtra("message_extra", "message_update_live");
                            intent.putExtra("pager_isLive_position", service.playlist.getTabPos());
                            intent.putExtra("message_update_image", currentProgramResponseModel.getProgPicURL());
                            // The broadcast carries the full name, not the 25-character form drawn
                            // into the notification.
                            intent.putExtra("message_update_desc", currentProgramResponseModel.getName());
                            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });

                }

            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<CurrentProgramResponseModel> call, Throwable t) {

    }
}

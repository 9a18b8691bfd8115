/*
 * Handles audio focus changes for the playback service by pausing on focus loss and resuming on
 * regain, working on the local MediaPlayer when service.usingLocalFile is set and on the ExoPlayer
 * otherwise. On loss it pauses the active player only if it is playing, broadcasts
 * "message_pause", swaps the notification button to a play icon and sets pausedByCall. On gain it
 * acts only when pausedByCall is set and does the reverse with "message_play" and a pause icon.
 * All state is read from and written to the shared BackAudioService fields; the listener keeps
 * none of its own.
 */
package app.overlay;

import android.media.AudioManager;

import ir.garvimex.braravex3.R;

import playBackground.BackAudioService;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Service whose players, notification views, luminance and pausedByCall flag this listener
     * reads and changes directly.
     */
    public final BackAudioService service;

    public AudioFocusListener(BackAudioService service) {
        this.service = service;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // pausedByCall is cleared on regain, so later focus gains do not resume a pause
                // made by the user.
                if (service.pausedByCall) {
                    service.pausedByCall = false;
                    if (service.usingLocalFile) {
                        // Resuming only when the player is not already playing avoids a second
                        // "message_play" broadcast and a redundant start.
                        if (service.mediaPlayer != null && !service.mediaPlayer.isPlaying()) {
                            service.broadcastMessage("message_play");
                            service.mediaPlayer.start();
                            // Luminance above 0.5 picks the plain drawable; 0.5 or below picks the
                            // _white drawable, so exactly 0.5 gets the white icon.
                            if (service.backgroundLuminance > 0.5) {
                                service.bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                service.smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                            } else {
                                service.bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                service.smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                            }
                            // Both views are reattached and startForeground is called again with
                            // the same id 5, which replaces the posted notification so the new
                            // button icon shows.
                            service.notification.bigContentView = service.bigNotifView;
                            service.notification.contentView = service.smallNotifView;
                            service.startForeground(5, service.notification);
                        }
                    } else if (service.exoPlayer != null && !service.exoPlayer.getPlayWhenReady()) {
                        service.broadcastMessage("message_play");
                        service.exoPlayer.setPlayWhenReady(true);
                        if (service.backgroundLuminance > 0.5) {
                            service.bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                            service.smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                        } else {
                            service.bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                            service.smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                        }
                        service.notification.bigContentView = service.bigNotifView;
                        service.notification.contentView = service.smallNotifView;
                        service.startForeground(5, service.notification);
                    }
                }
                break;

            // Permanent and transient loss are handled the same way; any other focus code,
            // including transient loss with ducking, matches no case and does nothing.
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (service.usingLocalFile) {
                    if (service.mediaPlayer != null && service.mediaPlayer.isPlaying()) {
                        service.broadcastMessage("message_pause");
                        service.mediaPlayer.pause();
                        if (service.backgroundLuminance > 0.5) {
                            service.bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                            service.smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                        } else {
                            service.bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                            service.smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                        }
                        service.notification.bigContentView = service.bigNotifView;
                        service.notification.contentView = service.smallNotifView;
                        service.startForeground(5, service.notification);
                        // The flag is set only when this listener actually paused a playing
                        // player, so a gain that follows a user pause leaves playback stopped.
                        service.pausedByCall = true;
                    }
                } else if (service.exoPlayer != null && service.exoPlayer.getPlayWhenReady()) {
                    service.broadcastMessage("message_pause");
                    service.exoPlayer.setPlayWhenReady(false);
                    if (service.backgroundLuminance > 0.5) {
                        service.bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                        service.smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                    } else {
                        service.bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                        service.smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                    }
                    service.notification.bigContentView = service.bigNotifView;
                    service.notification.contentView = service.smallNotifView;
                    service.startForeground(5, service.notification);
                    service.pausedByCall = true;
                }
                break;
        }

    }
}

/*
 * Runs audio playback as a foreground service with one custom notification, id 5, whose small and
 * big RemoteViews carry the artwork, titles and transport buttons. onStartCommand reads the
 * playlist and position from the launch intent and builds the notification. It then plays the
 * current item with Android's MediaPlayer (downloaded radio items and playLocalFile paths,
 * usingLocalFile true) or with ExoPlayer (everything else), and most later control code branches
 * on usingLocalFile to reach the right engine. Commands arrive as package-local broadcasts from
 * the notification buttons, as media-session key events and as direct calls through LocalBinder;
 * state changes go back out as local broadcasts with action audio_mess. Listening progress is
 * saved to UserPreferences and uploaded with UpdatePlaybackTask when an item is left, the service
 * stops or retries run out, and NotifImageTask recolors the notification from the artwork's
 * average color.
 */
package playBackground;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.ColorUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.util.AppUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextPaint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import d.b.a.a.TextBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.di.NetworkModule;

import app.data.task.ResetAttachmentTask;
import app.data.task.UpdatePlaybackTask;

import app.config.UserPreferences;

import app.overlay.AudioFocusListener;
import app.overlay.CurrentProgramCallback;
import app.overlay.NotificationImageListener;
import app.overlay.PlaySecondTimer;

import app.ui2.FontManager;

import ir.braravex.ChannelPage;
import ir.braravex.MainApp;
import ir.garvimex.braravex3.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import restOptions.restModel.PlayerModelNew;

public class BackAudioService extends Service {
    /**
     * Created while the service object is constructed, which happens on the main thread, so it
     * posts to the main looper. onStartCommand posts progressUpdater here, and stopPlayback,
     * closeService and releasePlayback remove it again.
     */
    public Handler handler = new Handler();
    /**
     * The source last handed to ExoPlayer by playItem or rebuildExoPlayer; a new one is built on
     * every switch or rebuild and never reused across players.
     */
    public MediaSource mediaSource;
    /**
     * Speed and pitch last applied to ExoPlayer. setPlaybackSpeedPreset changes only pitch and
     * setPlaybackSpeed only speed, each reusing the other field, so the two settings combine;
     * playItem and onStartCommand reset both to 1 when playback starts.
     */
    public float playbackSpeed = 1f;
    public float playbackPitch = 1f;
    public boolean skipSilence = false;
    /**
     * rebuildExoPlayer sets this to the address it actually opened: the item's download path, its
     * play URL, or its RTMP URL when RTMP mode is chosen.
     */
    public String currentUrl = "http://qthttp.apple.com.edgesuite.net/1010qwoeiuryfg/sl.m3u8";
    /**
     * titleText feeds the small view and shortTitle the big one. updateNotificationTexts cuts both
     * from the same title to different lengths, and NotifImageTask redraws both when it recolors
     * the notification.
     */
    public String titleText = "";
    public String shortTitle = "";
    /**
     * Read when an item ends and by playNext. 0 advances through the list and, after the last
     * item, loads item 0 paused; 1 advances and wraps to item 0 playing; 2 replays the current
     * item. Any other value makes item completion do nothing.
     */
    public int repeatMode = 0;
    /**
     * Above 0.5 the dark icons are used; at 0.5 or below, the _white variants. It starts at 1, so
     * dark icons show until NotifImageTask computes a value from the artwork.
     */
    public double backgroundLuminance = 1;
    public String detailText = "";
    public int priority = 0;
    /**
     * Remaining sleep time in whole seconds while a sleep timer runs, rewritten on each one-second
     * tick of the countdown.
     */
    public int sleepSecondsLeft = 0;
    /**
     * Set to true when onPlayerError gives up after its retries. The next play broadcast from the
     * notification then clears it and rebuilds the player instead of toggling; playItem and
     * onStartCommand also clear it.
     */
    public boolean retryPending = false;
    /**
     * Mute state flipped by handleControlCommand. savedVolume keeps the ExoPlayer volume from
     * before muting so unmuting restores that exact level.
     */
    public boolean muted = false;
    public float savedVolume = 0f;

    /**
     * Named as the media-button receiver component when setupMediaSession builds the session; its
     * onReceive reads the key code of ACTION_MEDIA_BUTTON intents.
     */
    public class RemoteControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                KeyEvent event = (KeyEvent)
                        intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                int keycode = event.getKeyCode();
            }
        }
    }

    /**
     * Created and activated in setupMediaSession, released in onDestroy.
     */
    public MediaSessionCompat mediaSession;
    /**
     * Built in createNotification from two layouts. Every visual change edits these views,
     * reassigns them to notification.bigContentView and contentView, and calls startForeground(5,
     * notification) again, which makes the system redraw the same notification.
     */
    public RemoteViews smallNotifView, bigNotifView;
    /**
     * True for live streams. Live items hide the next, previous, forward and backward buttons, and
     * playItem, stopPlayback, closeService and onPlayerError skip the progress upload for a live
     * ExoPlayer item.
     */
    public boolean isLive = true;
    /**
     * Context of the current page, taken from the launch intent or from playItem's arguments;
     * these values go out with each UpdatePlaybackTask and are handed to ChannelPage by
     * openChannelActivity.
     */
    public String programTitle = "";
    public String channelId = "";
    public String bindUrl = "";
    public String pageType = "";
    public String pageId = "";
    /**
     * Handed on to the channel page as offlineBindString; playItem clears it and playLocalFile
     * sets it from its argument.
     */
    public String offlineBind = "";
    /**
     * Consecutive player errors retried so far. onPlayerError allows three rebuilds in a row
     * before giving up, and a ready state resets it.
     */
    public int retryCount = 0;

    /**
     * Built once in createNotification and reposted under id 5 after each change to the views.
     */
    public Notification notification;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Rebuilt together with each ExoPlayer; it feeds both local download paths and network URLs to
     * progressive and HLS sources.
     */
    public DataSource.Factory dataSourceFactory;
    /**
     * The PlaySecondTimer posted on handler from onStartCommand; stopPlayback, closeService and
     * releasePlayback remove it before the service goes away.
     */
    public Runnable progressUpdater;
    /**
     * Selects the engine: true means mediaPlayer holds the current item, false means exoPlayer
     * does. Play, pause, seek, mute, phone-call and progress code all branch on it, so it has to
     * change together with the player that is actually started.
     */
    public boolean usingLocalFile = false;
    /**
     * Receiver for the notification button broadcasts, registered in registerControlReceiver and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver controlReceiver;
    /**
     * Engine used when usingLocalFile is true; every local start creates a new instance and
     * releases the previous one rather than reusing it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Built in onStartCommand, passed to requestAudioFocus there and to abandonAudioFocus in
     * onDestroy.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Current playlist and its items; playlistIndex is the position of the item now loaded. Both
     * are replaced by the launch intent and by playItem, and most methods index playlist.items
     * with playlistIndex without a bounds check.
     */
    public PlayerModelNew playlist = new PlayerModelNew();
    public int playlistIndex = 0;
    /**
     * Set when a ringing or off-hook call pauses playback, so the idle call state resumes only
     * playback that a call stopped. The notification play broadcast and handleControlCommand clear
     * it.
     */
    public boolean pausedByCall = false;
    /**
     * Current call-state listener and the TelephonyManager it is registered with;
     * registerPhoneStateListener unsubscribes the old listener before replacing it, and onDestroy
     * sets LISTEN_NONE on it.
     */
    public PhoneStateListener phoneStateListener;
    public TelephonyManager telephonyManager;
    /**
     * Countdown started by setSleepTimer; when it finishes the service closes through
     * closeService.
     */
    public CountDownTimer sleepTimer;
    /**
     * Seconds counters persisted in UserPreferences: savedTotalSeconds under savePlaySecond,
     * savedPageSeconds under savePlaySecond followed by the page id. tickCount is the per-item
     * listen count, seeded from the item's diffListenSecond and written back to the item before
     * each UpdatePlaybackTask.
     */
    public long savedTotalSeconds = 0;
    public int tickCount = 0;
    public long savedPageSeconds = 0;
    /**
     * Returned from onBind; bound clients call getService on it to reach this instance.
     */
    public final IBinder binder = new LocalBinder();

    /**
     * Static helper for the notification next button and the media session. It acts only when the
     * playlist has more than one item. Before the last item it starts index + 1; at the last item
     * it wraps to 0 only when repeatMode is 1. Example: with 3 items at index 1 it plays index 2;
     * at index 2 it plays index 0 under mode 1 and does nothing under modes 0 and 2.
     */
    public static void playNext(BackAudioService service) {
        if (service.playlist.items.size() > 1) {
            int lastIndex = service.playlist.items.size() - 1;
            int currentIndex = service.playlistIndex;
            if (lastIndex > currentIndex) {
                int index = currentIndex + 1;
                // Clearing the saved position and percent makes playItem start the target from its
                // beginning instead of resuming where it was last left.
                service.playlist.getItems().get(index).setPlayPosition(0L);
                service.playlist.getItems().get(index).setPlayPercent(0f);
                PlayerModelNew playlist = service.playlist;
                // playItem saves the outgoing item's progress, releases the old player and starts
                // the new one. isLive is passed as false, so the item is handled as on-demand and
                // the navigation buttons are shown.
                service.playItem(playlist, index, false, service.bindUrl, service.channelId, service.programTitle, playlist.getImage(), service.pageType, service.pageId);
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
                // Tells UI listeners which index now plays, after the notification already shows
                // the pause icon.
                service.broadcastTrackChange(index);
            } else if (service.repeatMode == 1) {
                service.playlist.getItems().get(0).setPlayPosition(0L);
                service.playlist.getItems().get(0).setPlayPercent(0f);
                PlayerModelNew playlist = service.playlist;
                service.playItem(playlist, 0, false, service.bindUrl, service.channelId, service.programTitle, playlist.getImage(), service.pageType, service.pageId);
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
                service.broadcastTrackChange(0);
            }
        }
    }

    /**
     * Steps back one item without wrapping; at index 0 nothing happens. The target's saved
     * position is cleared first so it starts from zero, then the pause icon is shown, the
     * notification reposted and the new index broadcast as in playNext.
     */
    public static void playPrevious(BackAudioService service) {
        int index = service.playlistIndex;
        if (index > 0) {
            index--;
            service.playlist.getItems().get(index).setPlayPosition(0L);
            service.playlist.getItems().get(index).setPlayPercent(0f);
            PlayerModelNew playlist = service.playlist;
            service.playItem(playlist, index, false, service.bindUrl, service.channelId, service.programTitle, playlist.getImage(), service.pageType, service.pageId);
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
            service.broadcastTrackChange(index);
        }
    }

    /**
     * Asks the main API for the program on the playlist's live URL, sending the stored run count
     * and user token with it. The call is queued asynchronously, and its result goes to
     * CurrentProgramCallback, which receives this service to act on.
     */
    public static void fetchCurrentProgram(BackAudioService service) {
        int runCount = UserPreferences.getIntValue("AppRunCount");
        String userToken = UserPreferences.getStringPreference("SaveUserToken");
        new NetworkModule(service.getApplication()).provideMainApi().getCurrentProgram(service.playlist.getLiveUrl(), runCount, userToken, 3891)
                .enqueue(new CurrentProgramCallback(service));
    }

    /**
     * Opens ChannelPage with the service's current playlist, index and page data so the screen
     * shows what is playing. is_playing comes from whichever engine is active and is left out of
     * the intent when neither player exists.
     */
    public final void openChannelActivity() {
        Intent intent = new Intent(this, ChannelPage.class);
        intent.putExtra("bindUrl", bindUrl);
        intent.putExtra("is_live", isLive);
        if (usingLocalFile && mediaPlayer != null) {
            intent.putExtra("is_playing", mediaPlayer.isPlaying());
        } else if (exoPlayer != null) {
            intent.putExtra("is_playing", exoPlayer.getPlayWhenReady());
        }
        intent.putExtra("channelId", channelId);
        intent.putExtra("pageId", pageId);
        intent.putExtra("pageType", pageType);
        intent.putExtra("offlineBindString", offlineBind);
        intent.putExtra("bindUrlPos", playlistIndex);
        intent.putExtra("itemObject", playlist);
        // setFlags replaces rather than adds, so only the flags of the second call stay in effect;
        // FLAG_ACTIVITY_NEW_TASK is what lets a service context start an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Handles string commands from bound clients. play and pause both clear pausedByCall and
     * toggle, so the result depends on the current state, not on which word was sent. mute flips
     * muted and close shuts the service down. Unknown strings do nothing, and a null command
     * throws inside the try and is recorded in Crashlytics.
     */
    public void handleControlCommand(String command) {
        try {
            switch (command) {
                case "play":
                    pausedByCall = false;
                    togglePlayPause();
                    break;
                case "pause":
                    pausedByCall = false;
                    togglePlayPause();
                    break;
                case "mute":
                    if (!muted) {
                        muted = true;
                        if (usingLocalFile) mediaPlayer.setVolume(0f, 0f);
                        else {
                            // ExoPlayer's volume is remembered before zeroing so the unmute branch
                            // can restore it.
                            savedVolume = exoPlayer.getVolume();
                            exoPlayer.setVolume(0f);
                        }
                    } else {
                        muted = false;
                        // MediaPlayer's unmute sets full volume 1 on both channels, whatever level
                        // it had before.
                        if (usingLocalFile) mediaPlayer.setVolume(1f, 1f);
                        else exoPlayer.setVolume(savedVolume);
                    }
            break;
            case "close":
                closeService();
                break;
        }
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            exception.printStackTrace();
        }
    }
    /**
     * Renders text into a bitmap exactly as wide as the measured text and height pixels tall, with
     * the baseline at half the height. Example: text measuring 120.7 px at height 50 gives a 120 ×
     * 50 bitmap drawn at y = 25. A measured width below 1 px makes createBitmap throw, because the
     * width becomes 0.
     */
    public static Bitmap drawTextBitmap(String text, Typeface typeface, float size ,float height, int color) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(size);
        textPaint.setAntiAlias(true);
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.LEFT);
        Bitmap image = Bitmap.createBitmap((int) (textPaint.measureText(text)), (int) (height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, image.getHeight() / 2, textPaint);
        return image;
    }
    public SimpleExoPlayer exoPlayer;
    /**
     * Stores and shortens the title and detail, then draws them as bitmaps into both views with
     * the body font. It writes into smallNotifView and bigNotifView, so it can run only after
     * createNotification has built them.
     */
    public final void updateNotificationTexts(String title, String detail) {
        this.titleText = title;
        this.shortTitle = title;
        this.detailText = detail;
        // Null or empty values become two spaces, so drawTextBitmap always receives text with a
        // nonzero measured width.
        if ((detail == null || detail.equals(""))) {
            this.detailText = "  ";
        }
        if ((titleText == null || titleText.equals(""))) {
            this.titleText = "  ";
            this.shortTitle = "  ";
        }
        try {
            // shortTitle for the big view and titleText for the small view are cut from the same
            // original. Over 30 chars: 30 + '..' and 20 + '..'. From 21 to 30 chars: 20 + '..' and
            // 18 + '..'. Example: a 25-char title yields a 22-char shortTitle and a 20-char
            // titleText; 20 chars or fewer stay whole.
            if (this.shortTitle.length() > 30) {
                this.shortTitle = this.shortTitle.substring(0, (30));
                this.shortTitle = this.shortTitle + "..";
                this.titleText = this.titleText.substring(0, (20));
                this.titleText = this.titleText + "..";
            } else if (this.shortTitle.length() > 20) {
                this.shortTitle = this.shortTitle.substring(0, (20));
                this.shortTitle = this.shortTitle + "..";
                this.titleText = this.titleText.substring(0, (18));
                this.titleText = this.titleText + "..";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Detail keeps at most 25 chars plus '..', so a 40-char detail becomes 27 chars and
            // one of 25 or fewer stays unchanged.
            if (this.detailText.length() > 25) {
                this.detailText = this.detailText.substring(0, (25));
                this.detailText = this.detailText + "..";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!this.titleText.isEmpty() && !shortTitle.isEmpty()) {
            // These are the dark text colors; NotifImageTask redraws the same three bitmaps in
            // gray_5 when it picks the white icon set.
            this.smallNotifView.setImageViewBitmap(R.id.notifText, drawTextBitmap(this.titleText, FontManager.getInstance(this).bodyFont, AppUtils.dpToPx(16f), AppUtils.dpToPx(50f), this.getResources().getColor(R.color.black_transparent_80)));
            this.bigNotifView.setImageViewBitmap(R.id.notifText, drawTextBitmap(this.shortTitle, FontManager.getInstance(this).bodyFont, AppUtils.dpToPx(18f), AppUtils.dpToPx(50f), this.getResources().getColor(R.color.black_transparent_80)));
            this.bigNotifView.setImageViewBitmap(R.id.notifDetail, drawTextBitmap(AppUtils.toPersianText(this.detailText), FontManager.getInstance(this).bodyFont, AppUtils.dpToPx(14f), AppUtils.dpToPx(45f), this.getResources().getColor(R.color.black_transparent_60)));
        }
    }
    /**
     * Seeks the active player to the given percent of its duration, then reports the new position
     * with broadcastPosition only if that player is playing. Example: duration 240000 ms and
     * percent 25 give a target of 60000 ms.
     */
    public void seekToPercent(int percent) {
        if (usingLocalFile) {
            if (mediaPlayer != null) {
                // MediaPlayer durations are int, so the product is formed in int before dividing:
                // 240000 * 25 = 6000000, divided by 100 gives 60000.
                long targetPos = (long) (mediaPlayer.getDuration() * percent / 100);
                long duration = mediaPlayer.getDuration();
                mediaPlayer.seekTo((int) (targetPos));
            }
        } else if (exoPlayer != null) {
            long targetPos = (long) (exoPlayer.getDuration() * percent / 100);
            exoPlayer.seekTo(exoPlayer.getCurrentWindowIndex(), targetPos);
        }
        if (usingLocalFile) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                long duration = mediaPlayer.getDuration();
                long currentPos = mediaPlayer.getCurrentPosition();
                broadcastPosition(currentPos, duration, this.isLive);
            }
        } else if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
            long duration = exoPlayer.getDuration();
            long currentPos = exoPlayer.getCurrentPosition();
            // A position past the duration is folded back into range by remainder: position 65000
            // with duration 60000 is reported as 5000.
            if (duration < currentPos) currentPos = currentPos % duration;
            broadcastPosition(currentPos, duration, this.isLive);
        }
    }
    /**
     * Starts, restarts or cancels the sleep timer. With a running timer, -1 only cancels it and
     * any other value replaces it; with no timer, -1 does nothing. Example: 15 gives 15 * 60 *
     * 1000 = 900000 ms, ticking every 1000 ms, and onFinish calls closeService.
     */
    public void setSleepTimer(Integer minutes) {
        if (sleepTimer != null) {
            sleepSecondsLeft = minutes;
            sleepTimer.cancel();
            if (minutes != -1) {
                sleepTimer = new CountDownTimer(minutes * 60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds left, rounded down: 59999 ms reads as 59.
                        sleepSecondsLeft = (int) (millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        closeService();
                    }
                };
                sleepTimer.start();
            }
        } else if (minutes != -1) {
            sleepSecondsLeft = minutes;
            sleepTimer = new CountDownTimer(minutes * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    sleepSecondsLeft = (int) (millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    closeService();
                }
            };
            sleepTimer.start();
        }
    }
    /**
     * Relative seek on the active engine by signed milliseconds, added to the current position; no
     * bounds are applied here, unlike the forward and backward notification actions.
     */
    public void seekBy(int milliseconds) {
        if (usingLocalFile) {
            if (mediaPlayer != null) mediaPlayer.seekTo(
                    mediaPlayer.getCurrentPosition()+milliseconds);
        } else if (exoPlayer != null)
            exoPlayer.seekTo(
                    exoPlayer.getCurrentPosition()+milliseconds);
    }
    /**
     * Applies one of seven pitch presets, 0 to 6, keeping the current speed: pitch 1.18, 1.12,
     * 1.06, 1.00, 0.94, 0.88, 0.82, falling by 0.06 per step, with 3 as normal pitch. Other
     * indices and a null exoPlayer change nothing, and only ExoPlayer is touched.
     */
    public void setPlaybackSpeedPreset(int index) {
        if (exoPlayer != null) {
            PlaybackParameters playbackParameters;
            switch (index) {
                case 0:
                    playbackPitch = 1.00f*1.18f;
                    playbackParameters = new PlaybackParameters(playbackSpeed, playbackPitch);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    exoPlayer.setPlaybackParameters(playbackParameters);
                    break;
                case 1:
                    playbackPitch = 1.00f*1.12f;
                    playbackParameters  = new PlaybackParameters(playbackSpeed, playbackPitch);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    exoPlayer.setPlaybackParameters(playbackParameters);
                    break;
                case 2:
                    playbackPitch = 1.00f*1.06f;
                    playbackParameters = new PlaybackParameters(playbackSpeed, playbackPitch);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    exoPlayer.setPlaybackParameters(playbackParameters);
                    break;
                case 3:
                    playbackPitch = 1.00f*1.00f;
                    playbackParameters = new PlaybackParameters(playbackSpeed, playbackPitch);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    exoPlayer.setPlaybackParameters(playbackParameters);
                    break;
                case 4:
                    playbackPitch = 1.00f*0.94f;
                    playbackParameters = new PlaybackParameters(playbackSpeed, playbackPitch);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    exoPlayer.setPlaybackParameters(playbackParameters);
                    break;
                case 5:
                    playbackPitch = 1.00f*0.88f;
                    playbackParameters = new PlaybackParameters(playbackSpeed, playbackPitch);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    exoPlayer.setPlaybackParameters(playbackParameters);
                    break;
                case 6:
                    playbackPitch = 1.00f*0.82f;
                    playbackParameters = new PlaybackParameters(playbackSpeed, playbackPitch);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    exoPlayer.setPlaybackParameters(playbackParameters);
                    break;
            }
        }
    }
    /**
     * Switches playback to playlist item index. It first saves the outgoing item's progress and
     * releases the old engine, then resets speed, pitch and retry state, copies the arguments into
     * the fields, refreshes the notification, and starts MediaPlayer or ExoPlayer for the new item
     * before loading its artwork. Any exception is recorded and stops the switch at the step it
     * reached.
     */
    public void playItem(PlayerModelNew playlist, int index, boolean isLive, String bindUrl, String channelId, String programTitle, String videoImage, String pageType, String pageId) {
        try {
        System.gc();
        if (this.usingLocalFile && (this.mediaPlayer != null)) {
            try {
                if (!this.isLive) {
                    // The outgoing item's progress stays in memory only when the new playlist has
                    // the same id and the old index is not its last; otherwise the old page's
                    // seconds are stored and the new page's seconds loaded. Example: position
                    // 30000 of 120000 ms gives percent 0.25.
                    if(this.playlist.getItemid().equals(playlist.getItemid()) && playlist.items.size() - 1 > this.playlistIndex) {
                        playlist.items.get(this.playlistIndex).setPlayPosition((long) this.mediaPlayer.getCurrentPosition());
                        float percent = (float) this.mediaPlayer.getCurrentPosition() / (float) this.mediaPlayer.getDuration();
                        playlist.items.get(this.playlistIndex).setPlayPercent(percent);
                    } else {
                        UserPreferences.setLongValue("savePlaySecond" + this.playlist.getPageId(), this.savedPageSeconds);
                        this.savedPageSeconds = UserPreferences.getLongValue("savePlaySecond" + playlist.getPageId());
                    }
                    this.playlist.items.get(this.playlistIndex).setDiffListenSecond(this.tickCount);
                    // Uploads the outgoing item's file key, index, page, listen seconds, position
                    // and fraction played. It runs before release, while the player can still
                    // report its position and duration.
                    new UpdatePlaybackTask(this.playlist.items.get(this.playlistIndex).getFileKey(), this.playlist.getItemid(), this.playlistIndex, this.pageType, this.pageId, this.playlist.items.get(this.playlistIndex).getDiffListenSecond(), this.mediaPlayer.getCurrentPosition(), (float) this.mediaPlayer.getCurrentPosition() / (float) this.mediaPlayer.getDuration()).execute();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
            // Released before the new engine is chosen; the field keeps the released object until
            // a new MediaPlayer replaces it below.
            this.mediaPlayer.release();
        }
        if (exoPlayer != null) {
        try {
            if (!this.isLive) {
                if(this.playlist.getItemid().equals(playlist.getItemid()) && playlist.items.size() - 1 > this.playlistIndex) {
                playlist.items.get(this.playlistIndex).setPlayPosition(exoPlayer.getCurrentPosition());
                float percent = (float) exoPlayer.getCurrentPosition() / (float) exoPlayer.getDuration();
                playlist.items.get(this.playlistIndex).setPlayPercent(percent);
                } else {
                    UserPreferences.setLongValue("savePlaySecond" + this.playlist.getPageId(), this.savedPageSeconds);
                    this.savedPageSeconds = UserPreferences.getLongValue("savePlaySecond" + playlist.getPageId());
                }
                this.playlist.items.get(this.playlistIndex).setDiffListenSecond(this.tickCount);
                new UpdatePlaybackTask(this.playlist.items.get(this.playlistIndex).getFileKey(), this.playlist.getItemid(), this.playlistIndex, this.pageType, this.pageId, this.playlist.items.get(this.playlistIndex).getDiffListenSecond(), exoPlayer.getCurrentPosition(), (float) exoPlayer.getCurrentPosition() / (float) exoPlayer.getDuration()).execute();
            }
            // Same save-and-upload as the MediaPlayer branch, for an outgoing ExoPlayer item,
            // followed by pausing and releasing that player.
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.release();
        } catch(Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
        }
        // Only a downloaded radio item uses MediaPlayer; a downloaded item of any other type goes
        // through ExoPlayer from its download path.
        if (playlist.items.get(index).getIs_downloaded() != null && playlist.items.get(index).getIs_downloaded() && playlist.getItem_Type().equals("radio")) {
            this.usingLocalFile = true;
        } else this.usingLocalFile = false;
        this.playbackSpeed = 1.00f;
        this.playbackPitch = 1f;
        this.skipSilence = false;
        this.isLive = isLive;
        this.channelId = channelId;
        this.pageType = pageType;
        this.pageId = pageId;
        this.programTitle = programTitle;
        this.retryPending = false;
        this.playlistIndex = index;
        this.bindUrl = bindUrl;
        this.offlineBind = "";
        this.playlist = playlist;
        // The listen-seconds counter continues from the new item's stored value rather than
        // starting at zero.
        this.tickCount = playlist.items.get(index).getDiffListenSecond();
        // Navigation and skip buttons appear for on-demand items and are hidden for live ones; in
        // the small view only forward and backward are toggled.
        if (!this.isLive) {
            this.bigNotifView.setViewVisibility(R.id.notifNext, View.VISIBLE);
            this.bigNotifView.setViewVisibility(R.id.notifPrev, View.VISIBLE);
            this.bigNotifView.setViewVisibility(R.id.notifForward, View.VISIBLE);
            this.bigNotifView.setViewVisibility(R.id.notifBackward, View.VISIBLE);
            this.smallNotifView.setViewVisibility(R.id.notifForward, View.VISIBLE);
            this.smallNotifView.setViewVisibility(R.id.notifBackward, View.VISIBLE);
        } else {
            this.bigNotifView.setViewVisibility(R.id.notifNext, View.GONE);
            this.bigNotifView.setViewVisibility(R.id.notifPrev, View.GONE);
            this.bigNotifView.setViewVisibility(R.id.notifForward, View.GONE);
            this.bigNotifView.setViewVisibility(R.id.notifBackward, View.GONE);
            this.smallNotifView.setViewVisibility(R.id.notifForward, View.GONE);
            this.smallNotifView.setViewVisibility(R.id.notifBackward, View.GONE);
        }
            // Items from a playlist show their own title, others show programTitle; both use the
            // item name as the detail line.
            if (playlist.items.get(playlistIndex).getIs_fromPlaylist() != null && playlist.items.get(playlistIndex).getIs_fromPlaylist()) {
                updateNotificationTexts(playlist.items.get(playlistIndex).getTitle(),  playlist.items.get(playlistIndex).getName());
            } else updateNotificationTexts(this.programTitle, playlist.items.get(playlistIndex).getName());

        if (backgroundLuminance > 0.5) {
            this.bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
            this.smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
        } else {
            this.bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
            this.smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
        }
            // Reposting before prepare shows the pause icon and new texts while the player is
            // still loading.
            startForeground(5, this.notification);
            this.notification.bigContentView = this.bigNotifView;
            this.notification.contentView = this.smallNotifView;
            if (this.usingLocalFile) {
            this.mediaPlayer = new MediaPlayer();
            FileInputStream fis = null;
            try {
                // Playback opens through a file descriptor; MediaPlayer keeps its own reference,
                // so the stream is closed right after setDataSource. prepare blocks until the file
                // is ready to start.
                fis = new FileInputStream(playlist.items.get(playlistIndex).getDownloadPath());
                mediaPlayer.setDataSource(fis.getFD());
                fis.close();
                mediaPlayer.prepare();
                mediaPlayer.start();
                // Resumes from the item's saved position in ms, cast to int for MediaPlayer; a
                // null or zero position starts at the beginning.
                if (playlist.items.get(playlistIndex).getPlayPosition() != null && playlist.items.get(playlistIndex).getPlayPosition() > 0) {
                    long startTime = playlist.items.get(playlistIndex).getPlayPosition();
                    long duration = mediaPlayer.getDuration();
                    mediaPlayer.seekTo((int) (startTime));
                }
                usingLocalFile = true;
                setMediaPlayerListeners();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
                // Called after start, so the new call-state listener subscribes while playback is
                // running.
                registerPhoneStateListener();
                // For artwork, a downloaded image file is decoded directly. Otherwise ImageLoader
                // fetches the item image for playlist items, or the playlist image. Each success
                // sets both views, starts NotifImageTask and reposts the notification. A failed
                // load keeps the previous artwork.
                if (playlist.items.get(playlistIndex).getDownloadImage() != null && !playlist.items.get(playlistIndex).getDownloadImage().isEmpty()) {
                    try {
                        File f = new File(playlist.items.get(playlistIndex).getDownloadImage());
                        FileInputStream imageStream = new FileInputStream(f);
                        Bitmap b = BitmapFactory.decodeStream(imageStream);
                        try { imageStream.close(); } catch (IOException e) { e.printStackTrace(); }
                        this.bigNotifView.setImageViewBitmap(R.id.notifImage, b);
                        this.smallNotifView.setImageViewBitmap(R.id.notifImage, b);
                        // NotifImageTask analyzes the decoded bitmap in the background and
                        // recolors the views when done; the repost right after shows the image
                        // itself first.
                        new NotifImageTask(b).execute();
                        this.notification.bigContentView = this.bigNotifView;
                        this.notification.contentView = this.smallNotifView;
                        startForeground(5, this.notification);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (playlist.items.get(playlistIndex).getIs_fromPlaylist() != null && playlist.items.get(playlistIndex).getIs_fromPlaylist()) {
                        ImageLoader.getInstance().loadImage(playlist.getItems().get(playlistIndex).getImage(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                bigNotifView.setImageViewBitmap(R.id.notifImage, bitmap);
                                smallNotifView.setImageViewBitmap(R.id.notifImage, bitmap);
                                new NotifImageTask(bitmap).execute();
                                notification.bigContentView = bigNotifView;
                                notification.contentView = smallNotifView;
                                startForeground(5, notification);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    } else ImageLoader.getInstance().loadImage(playlist.getImage(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            bigNotifView.setImageViewBitmap(R.id.notifImage, bitmap);
                            smallNotifView.setImageViewBitmap(R.id.notifImage, bitmap);
                            new NotifImageTask(bitmap).execute();
                            notification.bigContentView = bigNotifView;
                            notification.contentView = smallNotifView;
                            startForeground(5, notification);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                }
        } else {
            // A release failure here is only printed, so the switch goes on to build the new
            // player.
            if (this.exoPlayer != null) {
                try {
                    this.exoPlayer.release();
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }
            PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);
            this.exoPlayer = new SimpleExoPlayer.Builder(this.getBaseContext()).build();
            this.exoPlayer.setSkipSilenceEnabled(false);
            this.exoPlayer.setPlaybackParameters(playbackParameters);
            // A downloaded item plays its local path through a progressive source; otherwise an
            // ishls of "0" picks a progressive stream and any other value, null included, picks
            // HLS. Unlike rebuildExoPlayer, this path does not consider RTMP.
            this.dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "yourApplicationName"));
            if (playlist.items.get(index).getIs_downloaded() != null && playlist.items.get(index).getIs_downloaded())
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).createMediaSource(Uri.parse(playlist.items.get(index).getDownloadPath()));
            else if (playlist.getIshls() != null && playlist.getIshls().equals("0")) {
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).createMediaSource(Uri.parse(playlist.items.get(index).getPlayUrl()));
            } else mediaSource = new HlsMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).createMediaSource(Uri.parse(playlist.items.get(index).getPlayUrl()));
            this.exoPlayer.setMediaSource(mediaSource);
            this.exoPlayer.prepare();
            this.exoPlayer.setPlayWhenReady(true);
            // playlist seekTime is in seconds and applies only to the first item of an on-demand
            // list: "90" becomes 90000 ms. A non-numeric value throws, and the outer catch records
            // it and ends playItem.
            if (playlist.getSeekTime() != null && !playlist.getSeekTime().isEmpty() && !this.isLive && playlistIndex == 0) {
                long startTime = Long.valueOf(playlist.getSeekTime());
                if(startTime > 0) this.exoPlayer.seekTo(startTime * 1000);
            }
            // A saved per-item position in ms is applied after seekTime, so it wins when both are
            // present.
            if (playlist.items.get(playlistIndex).getPlayPosition() != null && playlist.items.get(playlistIndex).getPlayPosition() > 0)
                exoPlayer.seekTo(exoPlayer.getCurrentWindowIndex(), playlist.items.get(playlistIndex).getPlayPosition());
            // Each new ExoPlayer needs the service listener for buffering, end-of-item and error
            // handling; without it nothing advances or retries.
            setExoPlayerListeners();
            if (playlist.items.get(playlistIndex).getDownloadImage() != null && !playlist.items.get(playlistIndex).getDownloadImage().isEmpty()) {
                try {
                    File f = new File(playlist.items.get(playlistIndex).getDownloadImage());
                    FileInputStream imageStream = new FileInputStream(f);
                    Bitmap b = BitmapFactory.decodeStream(imageStream);
                    try { imageStream.close(); } catch (IOException e) { e.printStackTrace(); }
                    this.bigNotifView.setImageViewBitmap(R.id.notifImage, b);
                    this.smallNotifView.setImageViewBitmap(R.id.notifImage, b);
                    new NotifImageTask(b).execute();
                    this.notification.bigContentView = this.bigNotifView;
                    this.notification.contentView = this.smallNotifView;
                    startForeground(5, this.notification);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // Same artwork choice as the MediaPlayer branch; the fallback reads this.playlist,
                // which already equals the playlist argument assigned above.
                if (playlist.items.get(playlistIndex).getIs_fromPlaylist() != null && playlist.items.get(playlistIndex).getIs_fromPlaylist()) {
                    ImageLoader.getInstance().loadImage(playlist.getItems().get(playlistIndex).getImage(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            bigNotifView.setImageViewBitmap(R.id.notifImage, bitmap);
                            smallNotifView.setImageViewBitmap(R.id.notifImage, bitmap);
                            new NotifImageTask(bitmap).execute();
                            notification.bigContentView = bigNotifView;
                            notification.contentView = smallNotifView;
                            startForeground(5, notification);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                } else ImageLoader.getInstance().loadImage(this.playlist.getImage(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        bigNotifView.setImageViewBitmap(R.id.notifImage, bitmap);
                        smallNotifView.setImageViewBitmap(R.id.notifImage, bitmap);
                        new NotifImageTask(bitmap).execute();
                        notification.bigContentView = bigNotifView;
                        notification.contentView = smallNotifView;
                        startForeground(5, notification);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }
            // Registered after setPlayWhenReady(true), so the listener subscribes to call state.
            registerPhoneStateListener();
        }
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            exception.printStackTrace();
        }
    }
    /**
     * Plays a file path directly with MediaPlayer, outside the playlist: navigation and skip
     * buttons are hidden, artwork comes from a PNG named after image in a fixed folder under
     * external storage, or the app logo, and playback seeks to seek ms once started.
     * usingLocalFile becomes true only when prepare and start succeed.
     */
    public void playLocalFile(String path, String title, String detail, String image, String bindUrl, String offlineBind, long seek, String pageType, String pageId) {
        try {
            this.bindUrl = bindUrl;
            this.isLive = false;
            this.pageType = pageType;
            this.pageId = pageId;
            this.bigNotifView.setViewVisibility(R.id.notifNext, View.GONE);
            this.bigNotifView.setViewVisibility(R.id.notifPrev, View.GONE);
            this.bigNotifView.setViewVisibility(R.id.notifForward, View.GONE);
            this.bigNotifView.setViewVisibility(R.id.notifBackward, View.GONE);
            this.smallNotifView.setViewVisibility(R.id.notifForward, View.GONE);
            this.smallNotifView.setViewVisibility(R.id.notifBackward, View.GONE);
            this.offlineBind = offlineBind;
            // ExoPlayer is paused, not released, and the previous MediaPlayer is released before a
            // new one replaces it.
            if (this.exoPlayer != null) this.exoPlayer.setPlayWhenReady(false);
            if (this.mediaPlayer != null) this.mediaPlayer.release();
            this.updateNotificationTexts(title, detail);
            // image is a file name without extension; when that PNG does not exist both views fall
            // back to R.drawable.logo.
            File f = new File(Environment.getExternalStorageDirectory() + "/braravexTest/image/", image + ".png");
            if (f.exists()) {
                this.bigNotifView.setImageViewUri(R.id.notifImage, Uri.fromFile(f));
                this.smallNotifView.setImageViewUri(R.id.notifImage, Uri.fromFile(f));
            } else {
                this.bigNotifView.setImageViewResource(R.id.notifImage, R.drawable.logo);
                this.smallNotifView.setImageViewResource(R.id.notifImage, R.drawable.logo);
            }
            this.notification.bigContentView = this.bigNotifView;
            this.notification.contentView = this.smallNotifView;
            startForeground(5, this.notification);
            mediaPlayer = new MediaPlayer();
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(path);
                mediaPlayer.setDataSource(fis.getFD());
                fis.close();
                mediaPlayer.prepare();
                mediaPlayer.start();
                usingLocalFile = true;
                long duration = mediaPlayer.getDuration();
                // seek is a millisecond position, cast to int for MediaPlayer; it is applied after
                // start, so playback begins and then jumps.
                mediaPlayer.seekTo((int) (seek));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            exception.printStackTrace();
        }
     }
    /**
     * Creates and activates a media session that receives media keys. The playlist title is used
     * as both artist and title in the metadata. Only key-up events act: play and pause broadcast
     * the matching message and then toggle, so either key flips the current state; next and
     * previous reuse playNext and playPrevious.
     */
    public final void setupMediaSession(PlayerModelNew playlist) {
        ComponentName componentName = new ComponentName(this, RemoteControlReceiver.class);
        this.mediaSession = new MediaSessionCompat(this, "mediaBtn", componentName, null);
        this.mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        this.mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, playlist.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, playlist.getItem_TypeCap())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, playlist.getTitle())
                .build());

        this.mediaSession.setCallback(new MediaSessionCompat.Callback(){
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                KeyEvent key = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                int action = key.getAction();
                int keyCode = key.getKeyCode();
                if (action == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                            broadcastMessage("message_play");
                            togglePlayPause();
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                            broadcastMessage("message_pause");
                            togglePlayPause();
                            break;
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                            playNext(BackAudioService.this);
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            playPrevious(BackAudioService.this);
                            break;
                    }
                }
                // Returning false reports the event as not consumed by this callback.
                return false;
            }
        });
       this. mediaSession.setActive(true);
    }
    /**
     * Stops without the close broadcast: uploads progress for the current item, stops the engine,
     * cancels the updater, persists both seconds counters, asks the service to stop and leaves the
     * foreground. On API 26 and up the notification is detached rather than removed, so it can
     * stay visible, whereas closeService removes it.
     */
    public void stopPlayback() {
        if (this.usingLocalFile && this.mediaPlayer != null) {
            this.playlist.items.get(playlistIndex).setDiffListenSecond(tickCount);
            // The MediaPlayer path uploads even for live items; only the ExoPlayer path checks
            // isLive first.
            new UpdatePlaybackTask(this.playlist.items.get(playlistIndex).getFileKey(), playlist.getItemid(), this.playlistIndex, this.pageType, this.pageId, playlist.items.get(playlistIndex).getDiffListenSecond(), this.mediaPlayer != null ? this.mediaPlayer.getCurrentPosition() : 0, (float) (this.mediaPlayer.getCurrentPosition()) / (float) (this.mediaPlayer.getDuration())).execute();
             this.mediaPlayer.stop();
        }
        else if (this.exoPlayer != null) {
            if (!this.isLive) {
                this.playlist.items.get(playlistIndex).setDiffListenSecond(tickCount);
                new UpdatePlaybackTask(this.playlist.items.get(playlistIndex).getFileKey(), playlist.getItemid(), this.playlistIndex, this.pageType, this.pageId, playlist.items.get(playlistIndex).getDiffListenSecond(), this.exoPlayer != null ? this.exoPlayer.getCurrentPosition() : 0, (float) (this.exoPlayer.getCurrentPosition()) / (float) (this.exoPlayer.getDuration())).execute();
            }
            this.exoPlayer.stop();
        }
        if (handler != null && progressUpdater != null) handler.removeCallbacks(progressUpdater);
        UserPreferences.setLongValue("savePlaySecond", this.savedTotalSeconds);
        if (this.playlist != null && this.playlist.getPageId() != null)
            UserPreferences.setLongValue("savePlaySecond" + this.playlist.getPageId(), this.savedPageSeconds);
        this.stopSelf();
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.stopForeground(Service.STOP_FOREGROUND_DETACH);
        } else {
            this.stopForeground(true);
        }
    }
    /**
     * Replaces any earlier call-state listener with a new one, so repeated calls from each player
     * start leave only one subscribed. Ringing and off-hook pause the active engine, show the play
     * icon and set pausedByCall; idle resumes only when pausedByCall is set and the engine is
     * paused. Exceptions are printed.
     */
    public final void registerPhoneStateListener() {
        try {
            if (telephonyManager != null && phoneStateListener != null)
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        if (usingLocalFile && mediaPlayer != null && mediaPlayer.isPlaying()) {
                            broadcastMessage("message_pause");
                            mediaPlayer.pause();
                            if (backgroundLuminance > 0.5) {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                            } else {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                            }
                            notification.bigContentView = bigNotifView;
                            notification.contentView = smallNotifView;
                            startForeground(5, notification);
                            pausedByCall = true;
                        } else if (!usingLocalFile && exoPlayer != null && exoPlayer.getPlayWhenReady()) {
                            broadcastMessage("message_pause");
                            exoPlayer.setPlayWhenReady(false);
                            if (backgroundLuminance > 0.5) {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                            } else {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                            }
                            notification.bigContentView = bigNotifView;
                            notification.contentView = smallNotifView;
                            startForeground(5, notification);
                            pausedByCall = true;
                        }
                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                        // User is not in a call
                        // Check if the player was paused by a phone call
                        if (pausedByCall) {
                            if (usingLocalFile && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                                broadcastMessage("message_play");
                                mediaPlayer.start();
                                if (backgroundLuminance > 0.5) {
                                    bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                    smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                } else {
                                    bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                    smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                }
                                notification.bigContentView = bigNotifView;
                                notification.contentView = smallNotifView;
                                startForeground(5, notification);
                            } else if (!usingLocalFile && exoPlayer != null && !exoPlayer.getPlayWhenReady()) {
                                broadcastMessage("message_play");
                                exoPlayer.setPlayWhenReady(true);
                                if (backgroundLuminance > 0.5) {
                                    bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                    smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                } else {
                                    bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                    smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                }
                                notification.bigContentView = bigNotifView;
                                notification.contentView = smallNotifView;
                                startForeground(5, notification);
                            }
                        }
                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        // A call is either dialing or active
                        if (usingLocalFile && mediaPlayer.isPlaying()) {
                            broadcastMessage("message_pause");
                            mediaPlayer.pause();
                            if (backgroundLuminance > 0.5) {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                            } else {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                            }
                            notification.bigContentView = bigNotifView;
                            notification.contentView = smallNotifView;
                            startForeground(5, notification);
                            pausedByCall = true;
                        } else if (!usingLocalFile && exoPlayer != null && exoPlayer.getPlayWhenReady()) {
                            broadcastMessage("message_pause");
                            exoPlayer.setPlayWhenReady(false);
                            if (backgroundLuminance > 0.5) {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                            } else {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                            }
                            notification.bigContentView = bigNotifView;
                            notification.contentView = smallNotifView;
                            startForeground(5, notification);
                            pausedByCall = true;
                        }
                    }
                    super.onCallStateChanged(state, incomingNumber);
                }
            };
            // Subscription depends on the state at this moment: LISTEN_CALL_STATE only while the
            // active engine plays, LISTEN_NONE otherwise. With neither player present nothing is
            // subscribed.
            telephonyManager = (TelephonyManager) MainApp.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                if (usingLocalFile && mediaPlayer != null) {
                    telephonyManager.listen(phoneStateListener, (mediaPlayer.isPlaying()) ? PhoneStateListener.LISTEN_CALL_STATE : PhoneStateListener.LISTEN_NONE);
                } else if (exoPlayer != null) {
                    telephonyManager.listen(phoneStateListener, (exoPlayer.getPlayWhenReady()) ? PhoneStateListener.LISTEN_CALL_STATE : PhoneStateListener.LISTEN_NONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Every context use by the service goes through ViewPumpContextWrapper.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    /**
     * Used by onDestroy. Releases MediaPlayer or ExoPlayer, saves both seconds counters and
     * cancels the updater. Unlike closeService, it uploads no progress and does not leave
     * foreground.
     */
    public final void releasePlayback() {
        if (usingLocalFile) {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
            }
        }
        else if (this.exoPlayer != null) {
            this.exoPlayer.release();
        }
        UserPreferences.setLongValue("savePlaySecond", this.savedTotalSeconds);
        if (playlist != null && playlist.getPageId() != null)
            UserPreferences.setLongValue("savePlaySecond" + this.playlist.getPageId(), this.savedPageSeconds);
        if (handler != null && progressUpdater != null) handler.removeCallbacks(progressUpdater);
        this.stopSelf();
    }
    /**
     * For ExoPlayer this reports playWhenReady, so it is also true while buffering; it returns
     * false when no player exists.
     */
    public boolean isPlaying() {
        if (usingLocalFile && mediaPlayer != null)
            return mediaPlayer.isPlaying();
        else if (exoPlayer != null)
            return exoPlayer.getPlayWhenReady();
        return false;
    }
    /**
     * Listens for the actions that createNotification puts on the notification buttons. On API 33
     * and up it registers as not exported; the button intents name this package, so they still
     * arrive. mediaBtn is accepted and ignored.
     */
    public final void registerControlReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("close");
        filter.addAction("play");
        filter.addAction("open");
        filter.addAction("next");
        filter.addAction("prev");
        filter.addAction("forward");
        filter.addAction("backward");
        filter.addAction("mediaBtn");
        // Its onReceive runs on the main thread, the same thread as the player callbacks it shares
        // fields with.
        controlReceiver = new WakefulBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "mediaBtn":

                        break;
                    case "open":
                        openChannelActivity();
                        break;
                    case "close":
                        closeService();
                        break;
                    case "play":
                        // Normal case: pause if playing, otherwise start, broadcasting
                        // message_pause or message_play to the UI and swapping the play icon.
                        if (!retryPending) {
                            pausedByCall = false;
                        if (usingLocalFile) {
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                broadcastMessage("message_pause");
                                mediaPlayer.pause();
                                if (backgroundLuminance > 0.5) {
                                    bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                                    smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                                } else {
                                    bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                                    smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                                }
                                notification.bigContentView = bigNotifView;
                                notification.contentView = smallNotifView;
                                startForeground(5, notification);
                            } else {
                                if (mediaPlayer != null) {
                                    broadcastMessage("message_play");
                                    mediaPlayer.start();
                                    if (backgroundLuminance > 0.5) {
                                        bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                        smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                    } else {
                                        bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                        smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                    }
                                    notification.bigContentView = bigNotifView;
                                    notification.contentView = smallNotifView;
                                    startForeground(5, notification);
                                }
                            }
                        } else {
                            if (exoPlayer != null) {
                                if (exoPlayer.getPlayWhenReady()) {
                                    broadcastMessage("message_pause");
                                    exoPlayer.setPlayWhenReady(false);
                                    if (backgroundLuminance > 0.5) {
                                        bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                                        smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                                    } else {
                                        bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                                        smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                                    }
                                    notification.bigContentView = bigNotifView;
                                    notification.contentView = smallNotifView;
                                    startForeground(5, notification);
                                } else {
                                    broadcastMessage("message_play");
                                    exoPlayer.setPlayWhenReady(true);
                                    if (backgroundLuminance > 0.5) {
                                        bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                        smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                    } else {
                                        bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                        smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                    }
                                    notification.bigContentView = bigNotifView;
                                    notification.contentView = smallNotifView;
                                    startForeground(5, notification);
                                }
                            }
                        }
                         } else {
                            // Retry case after onPlayerError gave up: the button, which shows the
                            // retry icon, restores the pause icon and rebuilds the current item's
                            // engine, which resumes from the item's stored playPosition when one
                            // is set.
                            retryPending = false;
                        if (backgroundLuminance > 0.5) {
                            bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                            smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                        } else {
                            bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                            smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                        }
                        notification.bigContentView = bigNotifView;
                        notification.contentView = smallNotifView;
                        startForeground(5, notification);
                            broadcastMessage("message_retry");
                            if (usingLocalFile) {
                                playDownloadedFile();
                                setMediaPlayerListeners();
                            } else {
                                rebuildExoPlayer();
                                setExoPlayerListeners();
                            }
                        }
                        break;
                    case "next":
                        playNext(BackAudioService.this);
                        break;
                    case "prev":
                        playPrevious(BackAudioService.this);
                        break;
                    case "forward":
                    // Forward jumps 30 s only when more than 30 s remain. Example: duration 100000
                    // and position 80000 leave 20000, so nothing happens.
                    if (usingLocalFile && mediaPlayer != null) {
                        if (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition() > 30000)
                            mediaPlayer.seekTo(mediaPlayer.
                                    getCurrentPosition()+30000);
                    } else if (exoPlayer != null)
                        if (exoPlayer.getDuration() - exoPlayer.getCurrentPosition() > 30000)
                            exoPlayer.seekTo(exoPlayer.
                                    getCurrentPosition()+30000);
                        break;
                    case "backward":
                        // Backward jumps 10 s only after more than 10 s have played; at 8000 ms
                        // nothing happens rather than seeking to the start.
                        if (usingLocalFile && mediaPlayer != null) {
                            if (mediaPlayer.getCurrentPosition() > 10000)
                                mediaPlayer.seekTo(mediaPlayer.
                                 getCurrentPosition()-10000);
                        } else if (exoPlayer != null)
                            if (exoPlayer.getCurrentPosition() > 10000)
                                exoPlayer.seekTo(exoPlayer.
                                    getCurrentPosition()-10000);
                        break;
                }
            }
        };
        // The not-exported flag is passed on API 33 and up; older versions use the plain
        // registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(controlReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(controlReceiver, filter);
        }
    }
    /**
     * Builds a fresh ExoPlayer for the current playlistIndex and starts it; used at start, for
     * retries, restarts and stream-mode switches. It does not add the event listener, and every
     * caller follows it with setExoPlayerListeners.
     */
    public final void rebuildExoPlayer() {
        if (this.exoPlayer != null) {
            try {
                this.exoPlayer.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        usingLocalFile = false;
        this.exoPlayer = new SimpleExoPlayer.Builder(this.getBaseContext()).build();
        this.dataSourceFactory =
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, "braravex"));
        // Source choice: downloaded item → progressive from its path; ishls "0" → progressive from
        // the play URL; otherwise RTMP when playMode is rtmp in any case and rtmpUrl is set, else
        // HLS from the play URL. currentUrl records the chosen address.
        if (playlist.items.get(playlistIndex).getIs_downloaded() != null && playlist.items.get(playlistIndex).getIs_downloaded()) {
            currentUrl = playlist.items.get(playlistIndex).getDownloadPath();
            mediaSource =
                    new ProgressiveMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).createMediaSource(Uri.parse(currentUrl));
        } else {
            if (playlist.getIshls() != null && playlist.getIshls().equals("0")) {
                currentUrl = playlist.items.get(playlistIndex).getPlayUrl();
                mediaSource =
                        new ProgressiveMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).createMediaSource(Uri.parse(currentUrl));
            } else {
                currentUrl = playlist.items.get(playlistIndex).getPlayUrl();
                if (playlist.items.get(playlistIndex).getPlayMode() != null && playlist.items.get(playlistIndex).getRtmpUrl() != null && playlist.items.get(playlistIndex).getPlayMode().equalsIgnoreCase("rtmp")) {
                    currentUrl = playlist.items.get(playlistIndex).getRtmpUrl();
                    mediaSource =
                            new ProgressiveMediaSource.Factory(new RtmpDataSourceFactory()).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).createMediaSource(Uri.parse(currentUrl));
                } else {
                    mediaSource =
                            new HlsMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).createMediaSource(Uri.parse(currentUrl));
                }
            }
        }
        // Speed and pitch return to 1 and skip-silence is off on the new player.
        PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);
        this.exoPlayer.setPlaybackParameters(playbackParameters);
        this.exoPlayer.setSkipSilenceEnabled(false);
        this.exoPlayer.setMediaSource(mediaSource);
        this.exoPlayer.prepare();
        this.exoPlayer.setPlayWhenReady(true);
        // Same seek order as playItem: the list's seekTime in seconds for the first on-demand
        // item, then the item's stored position in ms, which wins when both exist.
        if (playlist.getSeekTime() != null && !playlist.getSeekTime().isEmpty() && !this.isLive && playlistIndex == 0) {
            long startTime = Long.valueOf(playlist.getSeekTime());
            if (startTime > 0) this.exoPlayer.seekTo(startTime * 1000);
        }
        if (playlist.items.get(playlistIndex).getPlayPosition() != null && playlist.items.get(playlistIndex).getPlayPosition() > 0)
            exoPlayer.seekTo(exoPlayer.getCurrentWindowIndex(), playlist.items.get(playlistIndex).getPlayPosition());
        // Registered after setPlayWhenReady(true), so call-state listening is on.
        registerPhoneStateListener();
    }
    /**
     * Plays the current item's download path with a new MediaPlayer, resuming from its stored
     * position. The previous MediaPlayer is released while ExoPlayer is only stopped, so the
     * exoPlayer field still holds a player. Callers add completion and error handling with
     * setMediaPlayerListeners afterwards. Open or prepare failures are printed and leave the new
     * MediaPlayer unstarted.
     */
    public final void playDownloadedFile() {
        this.isLive = false;
        if (this.mediaPlayer != null)
            this.mediaPlayer.release();
        if (this.exoPlayer != null)
            this.exoPlayer.stop();
        this.usingLocalFile = true;
        this.mediaPlayer = new MediaPlayer();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(playlist.items.get(playlistIndex).getDownloadPath());
            mediaPlayer.setDataSource(fis.getFD());
            fis.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (playlist.items.get(playlistIndex).getPlayPosition() != null && playlist.items.get(playlistIndex).getPlayPosition() > 0) {
                long startTime = playlist.items.get(playlistIndex).getPlayPosition();
                long duration = mediaPlayer.getDuration();
                mediaPlayer.seekTo((int) (startTime));
            }
            // Registered after start, so the call-state listener subscribes.
            registerPhoneStateListener();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    /**
     * Builds the notification, its two custom views and their button intents, posts it as
     * foreground notification 5, and starts the artwork load. playlist and playlistIndex must be
     * set first, since it reads the current item's name and image.
     */
    public final void createNotification() {
        Intent close = new Intent("close");
        close.setPackage(getPackageName());
        // All seven PendingIntents share request code 0 but differ in action, so each stays
        // distinct. FLAG_IMMUTABLE is required from API 31, and setPackage keeps each broadcast
        // inside this app, which the not-exported receiver needs.
        PendingIntent fCloseIntent = PendingIntent.getBroadcast(this, 0, close, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent play = new Intent("play");
        play.setPackage(getPackageName());
        PendingIntent fPlayIntent = PendingIntent.getBroadcast(this, 0, play, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent next = new Intent("next");
        next.setPackage(getPackageName());
        PendingIntent fNextIntent = PendingIntent.getBroadcast(this, 0, next, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent prev = new Intent("prev");
        prev.setPackage(getPackageName());
        PendingIntent fPrevIntent = PendingIntent.getBroadcast(this, 0, prev, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent forward = new Intent("forward");
        forward.setPackage(getPackageName());
        PendingIntent fForwardIntent = PendingIntent.getBroadcast(this, 0, forward, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent backward = new Intent("backward");
        backward.setPackage(getPackageName());
        PendingIntent fBackwardIntent = PendingIntent.getBroadcast(this, 0, backward, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent openApp = new Intent("open");
        openApp.setPackage(getPackageName());
        PendingIntent fOpenAppIntent = PendingIntent.getBroadcast(this, 0, openApp, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        bigNotifView = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.bignotif);
        bigNotifView.setOnClickPendingIntent(R.id.close,
                fCloseIntent);
        bigNotifView.setOnClickPendingIntent(R.id.notifPlay,
                fPlayIntent);
        bigNotifView.setOnClickPendingIntent(R.id.notifNext,
                fNextIntent);
        bigNotifView.setOnClickPendingIntent(R.id.notifPrev,
                fPrevIntent);
        bigNotifView.setOnClickPendingIntent(R.id.notifForward,
                fForwardIntent);
        bigNotifView.setOnClickPendingIntent(R.id.notifBackward,
                fBackwardIntent);
        smallNotifView = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.smallnotif);
        smallNotifView.setOnClickPendingIntent(R.id.close,
                fCloseIntent);
        smallNotifView.setOnClickPendingIntent(R.id.notifPlay,
                fPlayIntent);
        smallNotifView.setOnClickPendingIntent(R.id.notifNext,
                fNextIntent);
        smallNotifView.setOnClickPendingIntent(R.id.notifPrev,
                fPrevIntent);
        smallNotifView.setOnClickPendingIntent(R.id.notifForward,
                fForwardIntent);
        smallNotifView.setOnClickPendingIntent(R.id.notifBackward,
                fBackwardIntent);
        bigNotifView.setImageViewResource(R.id.close, R.drawable.ic_close);
        // For live items the layouts' own visibility is left in place here.
        if (!this.isLive) {
            this.bigNotifView.setViewVisibility(R.id.notifNext, View.VISIBLE);
            this.bigNotifView.setViewVisibility(R.id.notifPrev, View.VISIBLE);
            this.bigNotifView.setViewVisibility(R.id.notifForward, View.VISIBLE);
            this.bigNotifView.setViewVisibility(R.id.notifBackward, View.VISIBLE);
            this.smallNotifView.setViewVisibility(R.id.notifForward, View.VISIBLE);
            this.smallNotifView.setViewVisibility(R.id.notifBackward, View.VISIBLE);
        }
        updateNotificationTexts(playlist.getTitle(), playlist.items.get(playlistIndex).getName());
        // Both branches build the same builder on channel "audio"; only the small icon differs
        // below Lollipop.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "audio");
            builder.setSmallIcon(R.drawable.braravex);
            builder.setContentTitle(playlist.getTitle());
            builder.setContentIntent(fOpenAppIntent);
            builder.setContentText("");
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.addAction(R.drawable.ic_close, "close", fCloseIntent);
            builder.addAction(R.drawable.ic_play, "play", fPlayIntent);
            builder.setOngoing(true);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder = builder;
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "audio");
            builder.setSmallIcon(R.drawable.logo_braravex);
            builder.setContentTitle(playlist.getTitle());
            builder.setContentIntent(fOpenAppIntent);
            builder.setContentText("");
            builder.addAction(R.drawable.ic_close, "close", fCloseIntent);
            builder.addAction(R.drawable.ic_play, "play", fPlayIntent);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setOngoing(true);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder = builder;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // The channel has no sound, lights or vibration, so reposting on every state
                // change stays silent.
                NotificationChannel notificationChannel = new NotificationChannel("audio", "Channel audio", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setSound(null, null);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        this.notification = notificationBuilder.build();
        this.notification.bigContentView = this.bigNotifView;
        this.notification.contentView = this.smallNotifView;
        // startForeground with id 5, the id every later repost uses so the same notification is
        // updated.
        startForeground(5, this.notification);
        if (playlist.items.get(playlistIndex).getDownloadImage() != null && !playlist.items.get(playlistIndex).getDownloadImage().isEmpty()) {
            try {
                File f = new File(playlist.items.get(playlistIndex).getDownloadImage());
                FileInputStream imageStream = new FileInputStream(f);
                Bitmap b = BitmapFactory.decodeStream(imageStream);
                try { imageStream.close(); } catch (IOException e) { e.printStackTrace(); }
                new NotifImageTask(b).execute();
                this.bigNotifView.setImageViewBitmap(R.id.notifImage, b);
                this.smallNotifView.setImageViewBitmap(R.id.notifImage, b);
                this.notification.bigContentView = this.bigNotifView;
                this.notification.contentView = this.smallNotifView;
                startForeground(5, this.notification);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Without a downloaded image, ImageLoader fetches the playlist image and
            // NotificationImageListener handles the result.
            ImageLoader.getInstance().loadImage(this.playlist.getImage(), new NotificationImageListener(this));
        }
    }
    /**
     * Attaches error and completion handling to the current MediaPlayer; each new MediaPlayer
     * needs this call once.
     */
    public final void setMediaPlayerListeners() {
        if(this.mediaPlayer != null) {
            // For a downloaded item whose file is gone, the attachment record is reset and a long
            // Toast is shown. Returning false lets MediaPlayer go on to call the completion
            // listener.
            this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (playlist.items.get(playlistIndex).getIs_downloaded() == null) {

                    } else if (playlist.items.get(playlistIndex).getIs_downloaded()) {
                        File f = new File(playlist.items.get(playlistIndex).getDownloadPath());
                        if (!f.exists()) {
                            new ResetAttachmentTask(
                                    playlist.items.get(playlistIndex).getFileKey(),
                                    playlist.getItemid(),
                                    playlist.getPageId()).execute();
                            Toast.makeText(BackAudioService.this, "فایل ذخیره شده در پوشه ایران صدا موجود نیست", Toast.LENGTH_LONG).show();
                        }
                    }
                    return false;
                }
            });
            this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        // Modes 0 and 1 advance to the next item; past the last item both wrap to
                        // item 0, then mode 0 rewinds and pauses it while mode 1 keeps it playing.
                        // Mode 2 rewinds and replays the same item. Example: 3 items at index 2
                        // under mode 0 load item 0, paused at 0.
                        if (repeatMode == 0 || repeatMode == 1) {
                            if (playlist.items.size() - 1 > playlistIndex) {
                                // The finished player is stopped before playItem saves progress
                                // and swaps engines.
                                mediaPlayer.stop();
                                int listPos = playlistIndex;
                                listPos++;
                                playlist.items.get(listPos).setPlayPosition(
                                        0L);
                                playlist.items.get(listPos).setPlayPercent(0f);
                                playItem(playlist, listPos, false, bindUrl,
                                        channelId, programTitle, playlist.getImage(), pageType, pageId);
                                if (backgroundLuminance > 0.5) {
                                    bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                    smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                } else {
                                    bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                    smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                }
                                notification.bigContentView = bigNotifView;
                                notification.contentView = smallNotifView;
                                startForeground(5, notification);
                                broadcastTrackChange(listPos);
                            } else {
                                if (playlist.items.size() != 0) {
                                    mediaPlayer.stop();
                                    playlist.items.get(0).setPlayPosition(
                                            0L);
                                    playlist.items.get(0).setPlayPercent(0f);
                                    playItem(playlist, 0, false, bindUrl,
                                            channelId, programTitle, playlist.getImage(), pageType, pageId);
                                    broadcastTrackChange(0);
                                    if (repeatMode == 0) {
                                        if (backgroundLuminance > 0.5) {
                                            bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                                            smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                                        } else {
                                            bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                                            smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                                        }
                                        mediaPlayer.seekTo(0);
                                        mediaPlayer.pause();
                                        broadcastMessage("message_pause");
                                    } else {
                                        if (backgroundLuminance > 0.5) {
                                            bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                            smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                        } else {
                                            bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                            smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                        }
                                        mediaPlayer.seekTo(0);
                                        mediaPlayer.start();
                                        broadcastMessage("message_play");
                                    }
                                    notification.bigContentView = bigNotifView;
                                    notification.contentView = smallNotifView;
                                    startForeground(5, notification);
                                }
                            }
                        } else if (repeatMode == 2) {
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                            if (backgroundLuminance > 0.5) {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                            } else {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                            }
                            notification.bigContentView = bigNotifView;
                            notification.contentView = smallNotifView;
                            startForeground(5, notification);
                            broadcastTrackChange(playlistIndex);
                        }
                    } catch (Exception exception) {
                        FirebaseCrashlytics.getInstance().recordException(exception);
                        exception.printStackTrace();
                    }
                }
            });

        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    /**
     * Local binding hands back the service object itself, so bound callers invoke its methods
     * directly; this works only within the same process.
     */
    public class LocalBinder extends Binder {
        public BackAudioService getService() {
            return BackAudioService.this;
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
    /**
     * Restarts the current item on the active engine after showing the pause icon: MediaPlayer is
     * reset and replaced through playDownloadedFile, ExoPlayer is released and rebuilt, and the
     * new player gets its listeners again. With no player object nothing restarts.
     */
    public void restartPlayback() {
        if (backgroundLuminance > 0.5) {
            bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
            smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
        } else {
            bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
            smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
        }
        notification.bigContentView = bigNotifView;
        notification.contentView = smallNotifView;
        startForeground(5, notification);
        if (usingLocalFile) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                playDownloadedFile();
                setMediaPlayerListeners();
            }
        } else if (exoPlayer != null) {
            exoPlayer.release();
            rebuildExoPlayer();
            setExoPlayerListeners();
        }
    }
    /**
     * Live only: records rtmp or hls as the item's play mode and rebuilds, so rebuildExoPlayer
     * picks the source from it. rtmp also needs a non-null rtmpUrl; otherwise, and for hls, HLS is
     * built unless ishls is "0", which gives a progressive source.
     */
    public void switchStreamMode(boolean useRtmp) {
        if (isLive) {
            if (useRtmp) {
                playlist.items.get(playlistIndex).setPlayMode("rtmp");
            } else {
                playlist.items.get(playlistIndex).setPlayMode("hls");
            }
            rebuildExoPlayer();
            setExoPlayerListeners();
        }
    }
    /**
     * Changes speed while keeping the last preset pitch: after preset 1 (pitch 1.12), speed 1.5
     * applies (1.5, 1.12). Only ExoPlayer is affected.
     */
    public void setPlaybackSpeed(float speed) {
        if (exoPlayer != null) {
            playbackSpeed = speed;
            PlaybackParameters playbackParameters = new PlaybackParameters(speed, playbackPitch);
            exoPlayer.setPlaybackParameters(playbackParameters);
        }
    }
    /**
     * Full shutdown for the close button, the sleep timer and failed starts: tells the UI with
     * message_close, uploads progress, stops the engine, cancels the updater, saves both seconds
     * counters, stops the service and removes the notification. If anything throws midway, the
     * catch still saves the counters and stops and removes the notification, so a failed upload
     * does not keep the service in the foreground.
     */
    public final void closeService() {
        try {
            broadcastMessage("message_close");
            if (usingLocalFile && mediaPlayer != null) {
                playlist.items.get(playlistIndex).setDiffListenSecond(tickCount);
                new UpdatePlaybackTask(playlist.items.get(playlistIndex).getFileKey(), playlist.getItemid(), playlistIndex, pageType, pageId, playlist.items.get(playlistIndex).getDiffListenSecond(), mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0, (float) (mediaPlayer.getCurrentPosition()) / (float) (mediaPlayer.getDuration())).execute();
                mediaPlayer.stop();
            } else if (exoPlayer != null) {
                if (!isLive) {
                    playlist.items.get(playlistIndex).setDiffListenSecond(tickCount);
                    new UpdatePlaybackTask(playlist.items.get(playlistIndex).getFileKey(), playlist.getItemid(), playlistIndex, pageType, pageId, playlist.items.get(playlistIndex).getDiffListenSecond(), exoPlayer != null ? exoPlayer.getCurrentPosition() : 0, (float) (exoPlayer.getCurrentPosition()) / (float) (exoPlayer.getDuration())).execute();
                }
                exoPlayer.stop();
            }
            if (handler != null && progressUpdater != null) handler.removeCallbacks(progressUpdater);
            UserPreferences.setLongValue("savePlaySecond", savedTotalSeconds);
            if (playlist != null && playlist.getPageId() != null)
                UserPreferences.setLongValue("savePlaySecond" + playlist.getPageId(), savedPageSeconds);
            // stopSelf only asks the system to stop; onDestroy later releases the players, the
            // session and the receiver.
            stopSelf();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(Service.STOP_FOREGROUND_REMOVE);
            } else {
                stopForeground(true);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (playlist != null && playlist.getPageId() != null)
                UserPreferences.setLongValue("savePlaySecond" + playlist.getPageId(), savedPageSeconds);
            UserPreferences.setLongValue("savePlaySecond", savedTotalSeconds);
            stopSelf();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(Service.STOP_FOREGROUND_REMOVE);
            } else {
                stopForeground(true);
            }
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }
    /**
     * Teardown after stop: abandons audio focus, unsubscribes from call state and unregisters the
     * control receiver, then releases the media session and the players through releasePlayback.
     * The first three run only when the AudioManager is available; if onStartCommand failed before
     * registerControlReceiver, unregisterReceiver throws, the exception is recorded and teardown
     * continues.
     */
    @Override
    public void onDestroy() {
        try {
            try {
                AudioManager am = (AudioManager) MainApp.getAppContext().getSystemService(Context.AUDIO_SERVICE);
                if (am != null) {
                    am.abandonAudioFocus(audioFocusListener);
                    audioFocusListener = null;
                    if (telephonyManager != null && phoneStateListener != null) telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                    unregisterReceiver(controlReceiver);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            if (this.mediaSession != null) this.mediaSession.release();
            releasePlayback();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.onDestroy();
    }
    /**
     * Reads the launch extras, builds the notification and starts playback. Downloaded radio items
     * use MediaPlayer and other downloaded items use ExoPlayer. Streams start only when
     * AppUtils.isNetworkConnected(this) returns true; otherwise the service closes. Any exception also closes the
     * service.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Each start resets retry state and playback parameters to 1× before reading the
            // extras.
            retryPending = false;
            playbackSpeed = 1.00f;
            playbackPitch = 1f;
            skipSilence = false;
            boolean playMode = intent.getBooleanExtra("is_offline", false);
            this.isLive = intent.getBooleanExtra("is_live", true);
            this.bindUrl = intent.getStringExtra("bindUrl");
            this.channelId = intent.getStringExtra("channelId");
            this.programTitle = intent.getStringExtra("title");
            String videoImage = intent.getStringExtra("videoImage");
            this.pageType = intent.getStringExtra("pageType");
            this.pageId = intent.getStringExtra("pageId");
            this.playlistIndex = intent.getIntExtra("playlistPos", 0);
            this.offlineBind = intent.getStringExtra("offlineBindString");
            // The playlist arrives as a Serializable extra; createNotification right after depends
            // on it and on playlistPos.
            this.playlist = (PlayerModelNew) intent.getSerializableExtra("itemObject");
            // The notification and its views must exist before any player starts, since the player
            // listeners, togglePlayPause and the icon code write into them.
            createNotification();
            if (playlist.items.get(playlistIndex).getIs_downloaded() != null && playlist.items.get(playlistIndex).getIs_downloaded()) {
                if (!playlist.getItem_Type().equals("radio")) {
                    this.usingLocalFile = false;
                    rebuildExoPlayer();
                    setExoPlayerListeners();
                } else {
                    this.usingLocalFile = true;
                    playlist.items.get(this.playlistIndex).getDownloadPath();
                    playDownloadedFile();
                    setMediaPlayerListeners();
                }
            } else {
                this.usingLocalFile = false;
                // Without a connection closeService runs, and the rest of this method still
                // continues afterwards.
                if (AppUtils.isNetworkConnected(this)) {
                    rebuildExoPlayer();
                    setExoPlayerListeners();
                } else closeService();
            }
            // tickCount continues from the item's stored listen seconds when that value is
            // present.
            if (playlist.items.get(playlistIndex).getDiffListenSecond() != null) this.tickCount = playlist.items.get(playlistIndex).getDiffListenSecond();
            setupMediaSession(playlist);
            registerControlReceiver();
            // Period for PlaySecondTimer: 1000 ms unless SaveLiveUpdateKey holds a number, which
            // then replaces it. A non-numeric value throws and the outer catch closes the service.
            // The first run is posted after 1000 ms whatever the period is.
            long delay = 1000;
            String SaveLiveUpdateKey = UserPreferences.getStringValue("SaveLiveUpdateKey");
            if (!SaveLiveUpdateKey.isEmpty() && Long.valueOf(SaveLiveUpdateKey) != null) {
                delay = Long.valueOf(SaveLiveUpdateKey);
            }
            progressUpdater = new PlaySecondTimer(this, delay);
            handler.postDelayed(progressUpdater, 1000);
            try {
                audioFocusListener = new AudioFocusListener(this);
            } catch (Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
            try {
            AudioManager am = (AudioManager) MainApp.getAppContext().getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                // Focus changes go to the AudioFocusListener built with this service.
                am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            } catch (Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);

            }
            // Counters are loaded here and written back by stopPlayback, closeService,
            // releasePlayback, onPlayerError's give-up branch and the page-change branch of
            // playItem.
            this.savedTotalSeconds = UserPreferences.getLongValue("savePlaySecond");
            this.savedPageSeconds = UserPreferences.getLongValue("savePlaySecond" + this.playlist.getPageId());
        } catch (Exception exception) {
            closeService();
            FirebaseCrashlytics.getInstance().recordException(exception);
            exception.printStackTrace();
        }
        // START_REDELIVER_INTENT: if the process is killed, the system restarts the service with
        // the same launch intent, so it rebuilds from the same extras.
        return START_REDELIVER_INTENT;
    }

    /**
     * Local broadcasts share action audio_mess, and message_extra names the event; here
     * message_change_track carries the new index in message_track_pos.
     */
    public final void broadcastTrackChange(int index) {
        Intent intent = new Intent();
        intent.setAction("audio_mess");
        intent.putExtra("message_extra", "message_change_track");
        intent.putExtra("message_track_pos", index);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    /**
     * Sends a bare event name such as message_play, message_pause, message_retry or message_close
     * under the shared action.
     */
    public final void broadcastMessage(String msg) {
        Intent intent = new Intent();
        intent.setAction("audio_mess");
        intent.putExtra("message_extra", msg);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Position report in ms with the total duration and the live flag; live reports also add the
     * playlist's tab position.
     */
    public final void broadcastPosition(long currentPosition, long duration, boolean isLive) {
        Intent intent = new Intent();
        intent.setAction("audio_mess");
        intent.putExtra("message_extra", "message_position");
        intent.putExtra("message_position", currentPosition);
        intent.putExtra("message_tot_position", duration);
        intent.putExtra("message_position_islive", isLive);

        if (isLive) intent.putExtra("pager_isLive_position", playlist.getTabPos());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    /**
     * Flips play and pause on the active engine and updates the icon. On the MediaPlayer path it
     * also hides the spinner, resets retryCount and sends message_ready. It sends no play or pause
     * message itself; setupMediaSession broadcasts one before calling it.
     */
    public final void togglePlayPause() {
        if (usingLocalFile && mediaPlayer != null) {
            try {
                bigNotifView.setViewVisibility(R.id.progressBar2, View.GONE);
                smallNotifView.setViewVisibility(R.id.progressBar2, View.GONE);
                retryCount = 0;
                broadcastMessage("message_ready");
            } catch (Exception exception) {
                TextBuilder.logError(exception, exception);
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                if (backgroundLuminance > 0.5) {
                    bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                    smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                } else {
                    bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                    smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                }
                notification.bigContentView = bigNotifView;
                notification.contentView = smallNotifView;
                startForeground(5, notification);
            } else {
                mediaPlayer.start();
                if (backgroundLuminance > 0.5) {
                    bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                    smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                } else {
                    bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                    smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                }
                notification.bigContentView = bigNotifView;
                notification.contentView = smallNotifView;
                startForeground(5, notification);
            }
        } else {
            if (exoPlayer != null) {
                if (exoPlayer.getPlayWhenReady()) {
                    exoPlayer.setPlayWhenReady(false);
                    if (backgroundLuminance > 0.5) {
                        bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                        smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                    } else {
                        bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                        smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                    }
                    notification.bigContentView = bigNotifView;
                    notification.contentView = smallNotifView;
                    startForeground(5, notification);
                } else {
                    exoPlayer.setPlayWhenReady(true);
                    if (backgroundLuminance > 0.5) {
                        bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                        smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                    } else {
                        bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                        smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                    }
                    notification.bigContentView = bigNotifView;
                    notification.contentView = smallNotifView;
                    startForeground(5, notification);
                }
            }
        }
    }
    /**
     * Adds one listener to the current exoPlayer; every new player needs this call once.
     * playbackState values are ExoPlayer's: 2 buffering, 4 ended, with 1 idle and 3 ready falling
     * into the last branch.
     */
    public final void setExoPlayerListeners() {
        this.exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                Log.d("seek_proc", "seek");
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }
            @Override
            public void onLoadingChanged(boolean isLoading) {
            }
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Buffering shows the spinner in both views and sends message_load.
                if (playbackState == 2) {
                    bigNotifView.setViewVisibility(R.id.progressBar2, View.VISIBLE);
                    smallNotifView.setViewVisibility(R.id.progressBar2, View.VISIBLE);
                    notification.bigContentView = BackAudioService.this.bigNotifView;
                    notification.contentView = BackAudioService.this.smallNotifView;
                    startForeground(5, notification);
                    broadcastMessage("message_load");
                    Log.d("audioListenerTest","playerBuffer");
                } else if (playbackState == 4) {
                    System.gc();
                    Log.d("audioListenerTest","playerEnd");
                    try {
                        // End-of-item handling mirrors the MediaPlayer completion listener, using
                        // seekToDefaultPosition where that uses seekTo(0). After wrapping to item
                        // 0 it also sends message_related when the playlist has related entries.
                        if (repeatMode == 0 || repeatMode == 1) {
                            if (playlist.items.size() - 1 > playlistIndex) {
                                exoPlayer.stop();
                                int listPos = playlistIndex;
                                listPos++;
                                playlist.items.get(listPos).setPlayPosition(
                                        0L);
                                playlist.items.get(listPos).setPlayPercent(0f);
                                playItem(playlist, listPos, false, bindUrl,
                                        channelId, programTitle, playlist.getImage(), pageType, pageId);
                                if (backgroundLuminance > 0.5) {
                                    bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                    smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                } else {
                                    bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                    smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                }
                                notification.bigContentView = bigNotifView;
                                notification.contentView = smallNotifView;
                                startForeground(5, notification);
                                broadcastTrackChange(listPos);
                            } else {
                                if (playlist.items.size() != 0) {
                                    exoPlayer.stop();
                                    playlist.items.get(0).setPlayPosition(
                                            0L);
                                    playlist.items.get(0).setPlayPercent(0f);
                                    playItem(playlist, 0, false, bindUrl,
                                            channelId, programTitle, playlist.getImage(), pageType, pageId);
                                    broadcastTrackChange(0);
                                    if (repeatMode == 0) {
                                        if (backgroundLuminance > 0.5) {
                                            bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                                            smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                                        } else {
                                            bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                                            smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                                        }
                                        exoPlayer.seekToDefaultPosition();
                                        exoPlayer.setPlayWhenReady(false);
                                        broadcastMessage("message_pause");
                                    } else {
                                        if (backgroundLuminance > 0.5) {
                                            bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                            smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                        } else {
                                            bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                            smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                        }
                                        exoPlayer.seekToDefaultPosition();
                                        exoPlayer.setPlayWhenReady(true);
                                        broadcastMessage("message_play");
                                    }
                                    notification.bigContentView = bigNotifView;
                                    notification.contentView = smallNotifView;
                                    startForeground(5, notification);
                                    if (playlist.related != null && playlist.related.size() > 0) broadcastMessage("message_related");
                                }
                            }
                        } else if (repeatMode == 2) {
                            exoPlayer.seekToDefaultPosition();
                            exoPlayer.setPlayWhenReady(true);
                            if (backgroundLuminance > 0.5) {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                            } else {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                            }
                            notification.bigContentView = bigNotifView;
                            notification.contentView = smallNotifView;
                            startForeground(5, notification);
                        }
                    } catch (Exception exception) {
                        FirebaseCrashlytics.getInstance().recordException(exception);
                        exception.printStackTrace();
                    }
                } else {
                    // Reached for ready and for idle. Hides the spinner, resets retryCount to 0
                    // when ready, and sends message_ready.
                    Log.d("audioListenerTest","playerReady");
                    try {
                        bigNotifView.setViewVisibility(R.id.progressBar2, View.GONE);
                        smallNotifView.setViewVisibility(R.id.progressBar2, View.GONE);
                        notification.bigContentView = BackAudioService.this.bigNotifView;
                        notification.contentView = BackAudioService.this.smallNotifView;
                        startForeground(5, notification);
                        if (playbackState == Player.STATE_READY) retryCount = 0;
                        broadcastMessage("message_ready");
                    } catch (Exception exception) {
                        TextBuilder.logError(exception, exception);
                    }
                }
            }
            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }
            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onSeekProcessed() {
                Log.d("seek_proc", "seek");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPositionDiscontinuity(@Player.DiscontinuityReason int reason) {

            }

            // ExoPlayer error handler. A downloaded item whose file is gone gets its attachment
            // record reset and a long Toast, with no retry. A downloaded item whose file still
            // exists and any streamed item are retried while retryCount allows it; after that,
            // progress is stored and the play button becomes a retry button.
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                try {
                    Log.d("audioListenerTest","playerError");
                    // Downloaded items enter here while retryCount is below 3, and always when the
                    // file is missing. Example: downloaded, file present, retryCount 3 → the else
                    // branch gives up; file missing → reset and Toast whatever the count.
                    if (playlist.items.get(playlistIndex).getIs_downloaded() != null && playlist.items.get(playlistIndex).getIs_downloaded()
                            && (retryCount < 3 || !new File(playlist.items.get(playlistIndex).getDownloadPath()).exists())) {
                        File f = new File(playlist.items.get(playlistIndex).getDownloadPath());
                        if (!f.exists()) {
                            new ResetAttachmentTask(
                                    playlist.items.get(playlistIndex).getFileKey(),
                                    playlist.getItemid(),
                                    playlist.getPageId()).execute();
                            Toast.makeText(BackAudioService.this, "فایل ذخیره شده در پوشه ایران صدا موجود نیست", Toast.LENGTH_LONG).show();
                        } else {
                            // retryCount grows on this path and the same three-try limit as below
                            // applies: an existing downloaded file that keeps failing is rebuilt
                            // at most three times in a row, then the give-up branch below runs.
                            retryCount++;
                            if (usingLocalFile) {
                                if (!isLive && mediaPlayer != null) {
                                    // Before rebuilding, the on-demand position is saved into the
                                    // item so the new player resumes there: a failure at 45000 ms
                                    // of 180000 stores 45000 and 0.25.
                                    playlist.items.get(playlistIndex).setPlayPosition((long) mediaPlayer.getCurrentPosition());
                                    float percent = (float) mediaPlayer.getCurrentPosition() / (float) mediaPlayer.getDuration();
                                    playlist.items.get(playlistIndex).setPlayPercent(percent);
                                }
                                playDownloadedFile();
                                setMediaPlayerListeners();
                            } else {
                                if (!isLive && exoPlayer != null) {
                                    playlist.items.get(playlistIndex).setPlayPosition(exoPlayer.getCurrentPosition());
                                    float percent = (float) exoPlayer.getCurrentPosition() / (float) exoPlayer.getDuration();
                                    playlist.items.get(playlistIndex).setPlayPercent(percent);
                                }
                                rebuildExoPlayer();
                                setExoPlayerListeners();
                            }
                        }
                    } else {
                        // retryCount values 0, 1 and 2 allow another rebuild; at 3 the service
                        // stops retrying. The counter goes back to 0 in onPlayerStateChanged for
                        // the ready state, and in togglePlayPause on the MediaPlayer
                        // path.
                        if (retryCount < 3) {
                            retryCount++;
                            if (usingLocalFile) {
                                if (!isLive && mediaPlayer != null) {
                                    playlist.items.get(playlistIndex).setPlayPosition((long) mediaPlayer.getCurrentPosition());
                                    float percent = (float) mediaPlayer.getCurrentPosition() / (float) mediaPlayer.getDuration();
                                    playlist.items.get(playlistIndex).setPlayPercent(percent);
                                }
                                playDownloadedFile();
                                setMediaPlayerListeners();
                            } else {
                                if (!isLive && exoPlayer != null) {
                                    playlist.items.get(playlistIndex).setPlayPosition(exoPlayer.getCurrentPosition());
                                    float percent = (float) exoPlayer.getCurrentPosition() / (float) exoPlayer.getDuration();
                                    playlist.items.get(playlistIndex).setPlayPercent(percent);
                                }
                                rebuildExoPlayer();
                                setExoPlayerListeners();
                            }
                        } else {
                            // Give-up: the page seconds are stored and progress uploaded (skipped
                            // for live ExoPlayer), retryCount starts again at 0, the spinner
                            // hides, the play button shows the retry icon, and retryPending makes
                            // the next play broadcast rebuild the player.
                            if (usingLocalFile && mediaPlayer != null) {
                                UserPreferences.setLongValue("savePlaySecond" + playlist.getPageId(), savedPageSeconds);
                                playlist.items.get(playlistIndex).setDiffListenSecond(tickCount);
                                new UpdatePlaybackTask(playlist.items.get(playlistIndex).getFileKey(), playlist.getItemid(), playlistIndex, pageType, pageId, playlist.items.get(playlistIndex).getDiffListenSecond(), mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0, (float) (mediaPlayer.getCurrentPosition()) / (float) (mediaPlayer.getDuration())).execute();
                            } else if (exoPlayer != null && !isLive) {
                                UserPreferences.setLongValue("savePlaySecond" + playlist.getPageId(), savedPageSeconds);
                                playlist.items.get(playlistIndex).setDiffListenSecond(tickCount);
                                new UpdatePlaybackTask(playlist.items.get(playlistIndex).getFileKey(), playlist.getItemid(), playlistIndex, pageType, pageId, playlist.items.get(playlistIndex).getDiffListenSecond(), exoPlayer != null ? exoPlayer.getCurrentPosition() : 0, (float) (exoPlayer.getCurrentPosition()) / (float) (exoPlayer.getDuration())).execute();
                            }
                            retryCount = 0;
                            broadcastMessage("message_retry");
                            bigNotifView.setViewVisibility(R.id.progressBar2, View.GONE);
                            smallNotifView.setViewVisibility(R.id.progressBar2, View.GONE);
                            if (backgroundLuminance > 0.5) {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.reply_48);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.reply_48);
                            } else {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.reply_48_white);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.reply_48_white);
                            }
                            notification.bigContentView = BackAudioService.this.bigNotifView;
                            notification.contentView = BackAudioService.this.smallNotifView;
                            startForeground(5, notification);
                            retryPending = true;
                        }
                    }
                } catch (Exception exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
            }
        });
    }
    /**
     * goLive seeks to -9223372036854775807, ExoPlayer's C.TIME_UNSET, which asks for the default
     * position, near the live edge for a live stream; goStart seeks to 0. Other strings do
     * nothing.
     */
    public void seekToLiveOrStart(String metode) {
        if (exoPlayer != null) {
            if (metode.equals("goLive")) this.exoPlayer.seekTo(-9223372036854775807L);
            else if (metode.equals("goStart")) this.exoPlayer.seekTo(0);
        }
    }
    /**
     * Relative seek on ExoPlayer only, with no bounds applied.
     */
    public void seekRelative(long millis) {
        if (exoPlayer != null) this.exoPlayer.seekTo(this.exoPlayer.getCurrentPosition() + millis);
    }
    /**
     * Returns a BitmapDrawable's own bitmap, or draws any other drawable onto a new ARGB_8888
     * bitmap of its intrinsic size. onPostExecute uses it for the gradient, whose intrinsic size
     * comes from setSize.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        final Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            // Single pixel bitmap when the drawable has no intrinsic size
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    /**
     * Averages the artwork's colors off the main thread, stores the resulting luminance in
     * backgroundLuminance, and on the main thread tints both views and picks dark or white icons
     * to match.
     */
    public class NotifImageTask extends AsyncTask<Void, Void , Void > {

        public Bitmap bitmap;
        /**
         * bright counts channels whose average is above 210; only when all three are (bright 3)
         * does lightBackground become false, and then onPostExecute leaves the views as they are.
         */
        public int bright = 0;
        public boolean lightBackground = true;
        public long rVal = 0;
        public long gVal = 0;
        public long bVal = 0;
        public long total = 0;
        public int avgR = 0;
        public int avgG = 0;
        public int avgB = 0;
        public int color;
        public NotifImageTask(Bitmap drawable) {
            this.bitmap = drawable;
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                int width = 0, height = 0;
                Bitmap bitmap = this.bitmap;
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                // x walks rows and y columns, matching getPixel(column, row); every pixel is
                // summed into the long totals.
                for(int x = 0; x < height; x++)
                    for(int y = 0; y < width; y++){
                        //get pixel color

                        int pixel = bitmap.getPixel(y,x);
                        //get red, green, blue value of this pixel
                        total++;
                        rVal += Color.red(pixel);
                        gVal += Color.green(pixel);
                        bVal += Color.blue(pixel);
                    }
                // Integer mean per channel. Example: pixels (255, 200, 100) and (205, 100, 50)
                // average to (230, 150, 75); only red is above 210, so bright is 1 and
                // lightBackground stays true.
                avgR = (int)(rVal/total);
                avgG = (int)(gVal/total);
                avgB = (int)(bVal/total);
                if (avgR > 210) bright++;
                if (avgB > 210) bright++;
                if (avgG > 210) bright++;
                if (bright > 2) lightBackground = false;
                color = Color.rgb(Math.min(avgR,255),Math.min(avgG,255),Math.min(avgB,255));
                // calculateLuminance gives 0 for black up to 1 for white. It is written to the
                // service field here, off the main thread, and read on the main thread by every
                // icon choice.
                backgroundLuminance = ColorUtils.calculateLuminance(color);
            } catch  (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Views are recolored only when lightBackground is true; for nearly white artwork
                // the notification keeps its look, though backgroundLuminance was still updated.
                if (lightBackground) {
                    bigNotifView.setInt(R.id.mainFrame, "setBackgroundColor", color);
                    smallNotifView.setInt(R.id.mainFrame, "setBackgroundColor", color);
                    // Above 0.5 the dark icon set and dark text are used, otherwise the white set
                    // and gray_5 text; the play button shows pause when the active engine is
                    // playing.
                    if (backgroundLuminance > 0.5) {
                        if (usingLocalFile) {
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                            } else {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                            }
                        } else {
                            if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause);
                            } else {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play);
                            }
                        }
                        bigNotifView.setImageViewResource(R.id.notifNext, R.drawable.ic_next);
                        bigNotifView.setImageViewResource(R.id.notifPrev, R.drawable.ic_prev);
                        bigNotifView.setImageViewResource(R.id.notifForward, R.drawable.ic_forward);
                        bigNotifView.setImageViewResource(R.id.notifBackward, R.drawable.ic_backward);
                        bigNotifView.setImageViewResource(R.id.close, R.drawable.ic_close);
                        smallNotifView.setImageViewResource(R.id.notifNext, R.drawable.ic_next);
                        smallNotifView.setImageViewResource(R.id.notifPrev, R.drawable.ic_prev);
                        smallNotifView.setImageViewResource(R.id.notifForward, R.drawable.ic_forward);
                        smallNotifView.setImageViewResource(R.id.notifBackward, R.drawable.ic_backward);
                        smallNotifView.setImageViewResource(R.id.close, R.drawable.ic_close);
                        // The text bitmaps are redrawn because their color depends on the
                        // background. detailText is drawn as stored, without the AppUtils.toPersianText call that
                        // updateNotificationTexts applies.
                        if (!titleText.isEmpty() && !shortTitle.isEmpty()) {
                            smallNotifView.setImageViewBitmap(R.id.notifText, drawTextBitmap(titleText, FontManager.getInstance(BackAudioService.this).bodyFont, AppUtils.dpToPx(16f), AppUtils.dpToPx(50f), getResources().getColor(R.color.black_transparent_80)));
                            bigNotifView.setImageViewBitmap(R.id.notifText, drawTextBitmap(shortTitle, FontManager.getInstance(BackAudioService.this).bodyFont, AppUtils.dpToPx(18f), AppUtils.dpToPx(50f), getResources().getColor(R.color.black_transparent_80)));
                            bigNotifView.setImageViewBitmap(R.id.notifDetail, drawTextBitmap(detailText, FontManager.getInstance(BackAudioService.this).bodyFont, AppUtils.dpToPx(14f), AppUtils.dpToPx(45f), getResources().getColor(R.color.black_transparent_60)));
                        }
                    } else {
                        if (usingLocalFile) {
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                            } else {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                            }
                        } else {
                            if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_pause_white);
                            } else {
                                bigNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                                smallNotifView.setImageViewResource(R.id.notifPlay, R.drawable.ic_play_white);
                            }
                        }
                        bigNotifView.setImageViewResource(R.id.notifNext, R.drawable.ic_next_white);
                        bigNotifView.setImageViewResource(R.id.notifPrev, R.drawable.ic_prev_white);
                        bigNotifView.setImageViewResource(R.id.notifForward, R.drawable.ic_forward_white);
                        bigNotifView.setImageViewResource(R.id.notifBackward, R.drawable.ic_backward_white);
                        bigNotifView.setImageViewResource(R.id.close, R.drawable.ic_close_white);
                        smallNotifView.setImageViewResource(R.id.notifNext, R.drawable.ic_next_white);
                        smallNotifView.setImageViewResource(R.id.notifPrev, R.drawable.ic_prev_white);
                        smallNotifView.setImageViewResource(R.id.notifForward, R.drawable.ic_forward_white);
                        smallNotifView.setImageViewResource(R.id.notifBackward, R.drawable.ic_backward_white);
                        smallNotifView.setImageViewResource(R.id.close, R.drawable.ic_close_white);
                        if (!shortTitle.isEmpty() && !titleText.isEmpty()) {
                            smallNotifView.setImageViewBitmap(R.id.notifText, drawTextBitmap(titleText, FontManager.getInstance(BackAudioService.this).bodyFont, AppUtils.dpToPx(16f), AppUtils.dpToPx(50f), getResources().getColor(R.color.gray_5)));
                            bigNotifView.setImageViewBitmap(R.id.notifText, drawTextBitmap(shortTitle, FontManager.getInstance(BackAudioService.this).bodyFont, AppUtils.dpToPx(18f), AppUtils.dpToPx(50f), getResources().getColor(R.color.gray_5)));
                            bigNotifView.setImageViewBitmap(R.id.notifDetail, drawTextBitmap(detailText, FontManager.getInstance(BackAudioService.this).bodyFont, AppUtils.dpToPx(14f), AppUtils.dpToPx(45f), getResources().getColor(R.color.gray_5)));
                        }
                    }

                    // Gradient from the average color at zero alpha on the left to full color on
                    // the right, rendered at 70 × 120 dp for the big view and 60 × 80 dp for the
                    // small. The same drawable is resized between the two renders, which works
                    // because drawableToBitmap draws it at once.
                    int[] thumbnailRightColors = new int[]{ColorUtils.setAlphaComponent(color, 0), color};
                    GradientDrawable thumbnailRightGd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, thumbnailRightColors);
                    thumbnailRightGd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    thumbnailRightGd.setShape(GradientDrawable.RECTANGLE);
                    thumbnailRightGd.setSize((int) AppUtils.dpToPx(70), (int) AppUtils.dpToPx(120));
                    bigNotifView.setImageViewBitmap(R.id.gradRight, drawableToBitmap(thumbnailRightGd));
                    thumbnailRightGd.setSize((int) AppUtils.dpToPx(60), (int) AppUtils.dpToPx(80));
                    smallNotifView.setImageViewBitmap(R.id.gradRight, drawableToBitmap(thumbnailRightGd));
                    notification.bigContentView = bigNotifView;
                    notification.contentView = smallNotifView;
                    // One repost publishes the background, icons, text and gradient together.
                    startForeground(5, notification);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } 
        }
    }    
}

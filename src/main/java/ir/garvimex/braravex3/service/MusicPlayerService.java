/*
 * Runs as a foreground service that plays a track list through one static MediaPlayer and mirrors
 * its state in an ongoing notification with id 100. Commands arrive as start intents, and their
 * ACTION extra selects play, offline play, toggle, next, previous, jump, seek or stop. Each
 * command with an ACTION extra first reloads the list from Utils.getList and requests audio focus.
 * playSong resets the player and prepares it asynchronously. onPrepared then starts playback,
 * restores the saved or start position, refreshes the notification and starts a once-a-second
 * ticker. The ticker posts progress on the EventBus and, for offline tracks, stores the position
 * in Realm; completion moves to the next track and wraps to the first.
 */
package ir.garvimex.braravex3.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.orhanobut.hawk.Hawk;

import io.realm.Realm;

import ir.garvimex.braravex3.NotificationUtils;
import ir.garvimex.braravex3.R;
import ir.garvimex.braravex3.Utils;
import ir.garvimex.braravex3.layout.MainActivity;
import ir.garvimex.braravex3.model.Init;
import ir.garvimex.braravex3.model.MusicEvent;
import ir.garvimex.braravex3.model.StopEvent;
import ir.garvimex.braravex3.model.Track;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicPlayerService extends Service implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    /**
     * Static so that the static isPlaying and the UpdateTimeTask class can read it without a
     * service instance; it is created in onCreate and released in onDestroy.
     */
    static MediaPlayer mp;
    private String TAG = "MusicPlayerService_";
    /**
     * Replaced from Utils.getList on every command with an ACTION extra; currentSongIndex and the
     * INDEX extras refer to this list.
     */
    private List<Track> songsList;
    /**
     * The same instance is passed to both requestAudioFocus and abandonAudioFocus.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;
    /**
     * Stays -1 until PLAY, PLAY_OFFLINE or PLAY_AT sets an index.
     */
    int currentSongIndex = -1;
    Handler mHandler;
    private NotificationTarget notificationTarget;
    private RemoteViews contentView;
    /**
     * True only while playback is paused by a loss of audio focus, so a later gain resumes what
     * the loss paused and not a track the user paused.
     */
    private boolean flag;
    /**
     * Duration in milliseconds, captured in onPrepared and reported by every progress event and by
     * the stop event.
     */
    int totalDuration;
    NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Set by STOP after the player is reset; it blocks SEEK_TO and makes a toggle prepare the
     * current track again instead of calling start on an idle player.
     */
    private boolean isStop;
    /**
     * Selects the data source in playSong (file path instead of URL) and enables position saving
     * in the ticker.
     */
    boolean isOffline;

    public MusicPlayerService() {

        try {
            // Built before onCreate runs, but it reads contentView, notificationBuilder and
            // notificationManager only when a focus change arrives, after a request made from
            // onStartCommand.
            focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {

                    switch (focusChange) {

                        case AudioManager.AUDIOFOCUS_GAIN:
                            // resume playback
                            Log.wtf(TAG, "AUDIOFOCUS_GAIN");
                            // Resumes only playback that a focus loss paused, then clears the
                            // marker.
                            if (mp != null && flag) {

                                mp.start();
                                flag = false;
                                contentView.setImageViewResource(R.id.item_notification_btnPlay, R.drawable.ic_pause_big_red);
                                // Rebuilding from the shared builder pushes the changed
                                // RemoteViews button to the screen; reusing id 100 replaces the
                                // notification instead of adding one.
                                notificationManager.notify(100, notificationBuilder.build());

                            }


                            break;

                        case AudioManager.AUDIOFOCUS_LOSS:
                            // Lost focus for an unbounded amount of time: pause playback

                            Log.wtf(TAG, "AUDIOFOCUS_LOSS");
                            // Nothing is marked when already paused, so regaining focus will not
                            // start a track the user stopped.
                            if (isPlaying()) {
                                flag = true;
                                mp.pause();
                                contentView.setImageViewResource(R.id.item_notification_btnPlay, R.drawable.ic_play_big_red);
                                notificationManager.notify(100, notificationBuilder.build());
                            }
                            break;

                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            // Lost focus for a short time, but we have to pause
                            // playback. We don't release the media player because playback
                            // is likely to resume

                            Log.wtf(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                            if (isPlaying()) {
                                flag = true;
                                mp.pause();
                                contentView.setImageViewResource(R.id.item_notification_btnPlay, R.drawable.ic_play_big_red);
                                notificationManager.notify(100, notificationBuilder.build());
                            }
                            break;

                        // Ducking is only logged; playback is left untouched.
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            Log.wtf(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                            break;
                    }

                }
            };

        } catch (Exception e) {
            Log.wtf(TAG, e.getMessage());
        }

    }

    /**
     * Replaces notification 100 with a small text notification without player controls.
     */
    private void hideNotification() {
        NotificationUtils n = new NotificationUtils(MusicPlayerService.this);
        n.showSmallNotification(100, "ایران صدا", "", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
    }

    /**
     * An exception from a player in an invalid state counts as not playing.
     */
    public static boolean isPlaying() {

        try {
            if (mp != null && mp.isPlaying()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }


    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound; clients reach it through intents and hear back through
        // EventBus.
        return null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        // Stops the finished track's ticker; onPrepared starts a new one for the next track.
        mHandler.removeCallbacks(mUpdateTimeTask);

        // Moves through the list and wraps: with 3 tracks, index 2 finishing plays index 0 next.
        if (currentSongIndex < (songsList.size() - 1)) {
            currentSongIndex++;
            playSong(currentSongIndex);
        } else {
            currentSongIndex = 0;
            playSong(currentSongIndex);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        mp.setOnErrorListener(this);
        mp.setOnPreparedListener(this);
        mHandler = new Handler();
        songsList = new ArrayList<>();
        isOffline = false;
        flag = false;
        // The builder must exist before setupNotification configures it and calls startForeground.
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        setupNotification();

    }

    @Override
    public void onDestroy() {
        // The ticker is removed before release so it does not query a released player.
        mHandler.removeCallbacks(mUpdateTimeTask);
        abandonAudioFocus();
        mp.stop();
        mp.release();
    }

    private void abandonAudioFocus() {

        try {

            final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            if (audioManager != null) {

                audioManager.abandonAudioFocus(focusChangeListener);
                focusChangeListener = null;
            }

        } catch (Exception e) {
            Log.wtf(TAG, e.getMessage());
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

        try {

            // Starts first, then seeks: a saved lastSeek in milliseconds wins over startTime in
            // seconds, e.g. startTime 30 seeks to 30000.
            mediaPlayer.start();
            Track track = songsList.get(currentSongIndex);
            Log.wtf(TAG, "name --> " + track.name + " ,lastSeek --> " + track.lastSeek + " ,startTime --> " + track.startTime);
            if (track.lastSeek > 0) {
                mediaPlayer.seekTo(track.lastSeek);
            } else if (track.startTime > 0) {
                mediaPlayer.seekTo(track.startTime * 1000);
            }

            contentView.setTextViewText(R.id.item_notification_player_desc, Utils.convertPersianNumber(track.albumName + " - " + track.name));

            contentView.setImageViewResource(R.id.item_notification_btnPlay, R.drawable.ic_pause_big_red);

            // Completed downloads show their stored base name as the title; other tracks show the
            // name of the "Base" object read from Hawk.
            if (track.downloadStatus.equalsIgnoreCase("DOWNLOAD_STATUS_COMPELETE")) {
                contentView.setTextViewText(R.id.item_notification_player_title, Utils.convertPersianNumber(track.downloadBaseName));
            } else {
                Init.Base base = Hawk.get("Base");
                contentView.setTextViewText(R.id.item_notification_player_title, base.name);
            }

            // Glide loads the cover asynchronously; the NotificationTarget writes it into the
            // image view and re-posts notification 100.
            Glide.with(this)
                    .asBitmap()
                    .load(track.image)
                    .into(notificationTarget);

            notificationManager.notify(100, notificationBuilder.build());

            // Cached for the ticker and StopEvent; the first tick comes 100 ms later and then
            // repeats every second.
            totalDuration = mediaPlayer.getDuration();
            mHandler.postDelayed(mUpdateTimeTask, 100);
        } catch (Exception e) {
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {

            Bundle extras = intent.getExtras();
            // Intents without extras are ignored.
            if (extras == null) {
            } else {

                String keyAction = extras.getString("ACTION");
                // Focus is requested again for every command carrying extras, including SEEK_TO
                // and STOP.
                setupAudioFocusListener();
                if (keyAction != null) {

                    // The list is reloaded before any action, so an INDEX extra refers to the
                    // current Utils.getList content.
                    setupList();
                    if (keyAction.equalsIgnoreCase("PLAY")) {

                        // Removing the pending tick keeps a repeated PLAY from leaving two tickers
                        // running.
                        mHandler.removeCallbacks(mUpdateTimeTask);
                        isStop = false;
                        currentSongIndex = extras.getInt("INDEX");
                        isOffline = false;
                        playSong(currentSongIndex);

                    } else if (keyAction.equalsIgnoreCase("PLAY_OFFLINE")) {

                        isStop = false;
                        currentSongIndex = extras.getInt("INDEX");
                        isOffline = true;
                        playSong(currentSongIndex);

                    } else if (keyAction.equalsIgnoreCase("TOGGLE_PLAY_STATE")) {

                        togglePlayState();

                    } else if (keyAction.equalsIgnoreCase("NEXT")) {

                        mHandler.removeCallbacks(mUpdateTimeTask);
                        isStop = false;
                        // Wraps from the last track to the first, like onCompletion.
                        if (currentSongIndex < (songsList.size() - 1)) {
                            currentSongIndex++;
                            playSong(currentSongIndex);
                        } else {
                            currentSongIndex = 0;
                            playSong(currentSongIndex);
                        }

                    } else if (keyAction.equalsIgnoreCase("PREV")) {

                        mHandler.removeCallbacks(mUpdateTimeTask);
                        isStop = false;
                        // Wraps from the first track to the last: with 4 tracks, PREV at index 0
                        // plays index 3.
                        if (currentSongIndex > 0) {
                            currentSongIndex--;
                            playSong(currentSongIndex);
                        } else {
                            // play last song
                            currentSongIndex = songsList.size() - 1;
                            playSong(currentSongIndex);
                        }


                    } else if (keyAction.equalsIgnoreCase("PLAY_AT")) {

                        mHandler.removeCallbacks(mUpdateTimeTask);
                        isStop = false;
                        int index = extras.getInt("INDEX");
                        // Choosing the track that is already current does not restart it.
                        if (index != currentSongIndex) {
                            currentSongIndex = index;
                            playSong(currentSongIndex);
                        }

                    } else if (keyAction.equalsIgnoreCase("SEEK_TO")) {

                        // TIME goes straight to MediaPlayer.seekTo in milliseconds; it is ignored
                        // after STOP because the reset player has no source.
                        if (!isStop) {
                        int time = extras.getInt("TIME");
                        mp.seekTo(time);
                        }

                    } else if (keyAction.equalsIgnoreCase("STOP")) {

                        try {
                            // reset leaves the player idle, so resuming must go through playSong
                            // again (see togglePlayState).
                            mp.stop();
                            mp.reset();
                            isStop = true;
                            hideNotification();
                            mHandler.removeCallbacks(mUpdateTimeTask);
                            // Posted sticky so a subscriber that registers later still receives
                            // the final state: position 0, not playing.
                            EventBus.getDefault().postSticky(new StopEvent(totalDuration, 0, false, currentSongIndex, isOffline));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }

            }

            // Not sticky: if the system kills the service, it is not recreated with a null intent.
            return Service.START_NOT_STICKY;

        } catch (Exception e) {
            return Service.START_NOT_STICKY;
        }


    }

    private void setupAudioFocusListener() {

        try {

            final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            if (audioManager != null) {
                // Asks for lasting focus on the music stream; the listener handles the losses and
                // gains that follow.
                audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

        } catch (Exception e) {
            Log.wtf(TAG, e.getMessage());
        }
    }


    private void setupList() {

        songsList = Utils.getList();
        if (songsList != null) {
            // A one-track list hides next and previous in the notification; a null list leaves the
            // buttons as they were.
            if (songsList.size() == 1) {
                contentView.setViewVisibility(R.id.item_notification_btnNext, View.GONE);
                contentView.setViewVisibility(R.id.item_notification_btnPrev, View.GONE);
            } else {
                contentView.setViewVisibility(R.id.item_notification_btnNext, View.VISIBLE);
                contentView.setViewVisibility(R.id.item_notification_btnPrev, View.VISIBLE);
            }
        }

    }

    void togglePlayState() {

        try {
            if (mp != null) {

                if (mp.isPlaying()) {
                    mp.pause();
                    contentView.setImageViewResource(R.id.item_notification_btnPlay, R.drawable.ic_play_big_red);
                } else {

                    // After STOP the player is idle, so the track is prepared again instead;
                    // onPrepared then restores any saved position.
                    if (!isStop) {
                        mp.start();
                        contentView.setImageViewResource(R.id.item_notification_btnPlay, R.drawable.ic_pause_big_red);
                    } else {
                        isStop = false;
                        playSong(currentSongIndex);
                    }

                }

                // Posted in both branches so the play/pause icon matches the new state.
                notificationManager.notify(100, notificationBuilder.build());

            }
        } catch (Exception e) {
        }

    }

    void setupNotification() {

        try {

            Intent close = new Intent(this, MusicPlayerService.class);
            // A timestamp suffix gives each intent its own action. PendingIntent matching ignores
            // extras, so with request code 0 and FLAG_UPDATE_CURRENT, equal actions would share
            // one PendingIntent and the last ACTION extra would win.
            close.setAction("STOP" + Long.toString(System.currentTimeMillis()));
            close.putExtra("ACTION", "STOP");
            PendingIntent closePending = PendingIntent.getService(this, 0, close, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Intent toggle_play_state = new Intent(this, MusicPlayerService.class);
            toggle_play_state.setAction("TOGGLE_PLAY_STATE" + Long.toString(System.currentTimeMillis()));
            toggle_play_state.putExtra("ACTION", "TOGGLE_PLAY_STATE");
            PendingIntent pToggle_play_state = PendingIntent.getService(this, 0, toggle_play_state, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Intent next = new Intent(this, MusicPlayerService.class);
            next.setAction("NEXT" + Long.toString(System.currentTimeMillis()));
            next.putExtra("ACTION", "NEXT");
            PendingIntent pNext = PendingIntent.getService(this, 0, next, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Intent prev = new Intent(this, MusicPlayerService.class);
            prev.setAction("PREV" + Long.toString(System.currentTimeMillis()));
            prev.putExtra("ACTION", "PREV");
            PendingIntent pPrev = PendingIntent.getService(this, 0, prev, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            contentView = new RemoteViews(getPackageName(), R.layout.item_notification_player);
            contentView.setOnClickPendingIntent(R.id.item_notification_btnPlay, pToggle_play_state);
            contentView.setOnClickPendingIntent(R.id.item_notification_btnNext, pNext);
            contentView.setOnClickPendingIntent(R.id.item_notification_btnPrev, pPrev);
            contentView.setOnClickPendingIntent(R.id.item_notification_close, closePending);

            // Tapping the notification body brings MainActivity forward with TYPE set to
            // TYPE_MUSIC.
            Intent in = new Intent(this, MainActivity.class);
            in.setAction(Long.toString(System.currentTimeMillis()));
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            in.putExtra("TYPE", "TYPE_MUSIC");
            PendingIntent pIntent = PendingIntent.getActivity(this, 0, in, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Ongoing so it cannot be swiped away; setOnlyAlertOnce plays the sound on the first
            // post only, not on each later notify.
            notificationBuilder
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(true)
                    .setContentIntent(pIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContent(contentView)
                    .setWhen(0)
                    .setOnlyAlertOnce(true);

            // The target holds a notification built now and, when an image arrives, updates it
            // under the same id 100.
            notificationTarget = new NotificationTarget(
                    this,
                    R.id.item_notification_image,
                    contentView,
                    notificationBuilder.build(),
                    100);

            // Uses the same id 100 as every notify call, so updates replace the foreground
            // notification.
            startForeground(100, notificationBuilder.build());

        } catch (Exception e) {
        }
    }

    public void playSong(int songIndex) {

        try {

            // stop followed by reset returns the player to idle from any state, which
            // setDataSource requires.
            mp.stop();
            mp.reset();

            // An index at or past the list size leaves the player idle; a negative index throws in
            // get and is only logged.
            if (songIndex < (songsList.size())) {

                if (!isOffline) {
                    mp.setDataSource(songsList.get(songIndex).url);
                } else {

                    FileInputStream mFileInputStream = new FileInputStream(songsList.get(songIndex).dirPath);

                    // The descriptor may be closed once setDataSource returns, so the stream is
                    // closed right after.
                    mp.setDataSource(mFileInputStream.getFD());

                    Log.wtf(TAG, songsList.get(songIndex).dirPath);
                    Log.wtf(TAG, mFileInputStream.getFD().toString());
                    mFileInputStream.close();
                }

                // Preparation runs in the background and ends in onPrepared, which starts
                // playback.
                mp.prepareAsync();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Runs on mHandler's thread every second, from its first post in onPrepared until it is
     * removed.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

            try {

                int mCurrentPosition = mp.getCurrentPosition();
                // A negative position from the player is reported as 0.
                if (mCurrentPosition < 0) {
                    mCurrentPosition = 0;
                }
                boolean isPlaying = isPlaying();

                // offline tracks remember where playback stopped
                if (isOffline) {
                    // Offline only: the position goes to Realm on every tick, so the track can
                    // resume there later.
                    saveLastSeek(mp.getCurrentPosition(), mp.getDuration());
                }


                EventBus.getDefault().post(new MusicEvent(totalDuration, mCurrentPosition, isPlaying, currentSongIndex, isOffline));

            } catch (Exception e) {
                Log.e(TAG, "progress update failed", e);
            }
            // An exception above is logged and the ticker still reposts.
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Looks up the current track by key in the default Realm and stores where it should resume.
     */
    final void saveLastSeek(int mCurrentPosition, int duration) {

        try {

            int key_ = songsList.get(currentSongIndex).key;

            Realm realm = Realm.getDefaultInstance();
            Track track = realm.where(Track.class).equalTo("key", key_).findFirst();

            realm.beginTransaction();

            if (track != null) {

                // Within 10 seconds of the end the position resets to 0. With a duration of
                // 200000, position 195000 leaves 5000, so 0 is stored; position 60000 is stored as
                // is.
                if ((duration - mCurrentPosition) < 10000) {
                    track.lastSeek = 0;
                } else {
                    track.lastSeek = mCurrentPosition;
                }
            }

            // Commits even when no track matched, closing the transaction begun above.
            realm.commitTransaction();

        } catch (Exception e) {
        }

    }


}

/*
 * Runs audio playback as an Android service that owns one ExoPlayer, wraps it in a media3
 * MediaSession and keeps a single foreground notification with id 101 in step with the player.
 * onStartCommand must run first, because it builds the notification builder, the broadcast
 * PendingIntents, the notification actions and both RemoteViews layouts that every later method
 * reads. setMediaItems then builds the player, its listener, the session and a one-second timer
 * that counts listening seconds into preferences, counts down live and error delays, and calls
 * restartPlayback when the error delay ends. The notification helpers each rebuild the
 * notification from the builder, pick its action buttons through updateActions and post it again
 * with startForeground. Playback progress goes to the database through changePlayerSaveRecord on a
 * background coroutine.
 */
package ir.talletix.ui.player

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Icon
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews

import android.app.Service
import android.content.pm.ServiceInfo

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult

import coil3.Image
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.target.Target
import coil3.toBitmap

import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

import ir.talletix.R
import ir.talletix.network.model.DetailModel
import ir.talletix.network.repository.DatabaseRepositoryImpl
import ir.talletix.ui.main.AppViewModelFactory
import ir.talletix.ui.main.MainActivity

import java.util.Objects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import unnamed.CityRepository
import unnamed.PlayerActionReceiver
import unnamed.TextBitmapUtils
import unnamed.UiExtensions

/**
 * Clients bind through LocalBinder and call these methods directly on the service instance. Most
 * lateinit members are set by onStartCommand or setMediaItems, so a method that reads them without
 * an isInitialized check expects those two calls to have run already.
 */
class MediaService : Service() {
    companion object{
        const val DEFAULT_CODE = 0
    }
    /**
     * The player is replaced with a new instance on each rebuild in setMediaItems, after the old
     * one is released. stopPlayback, the two show*Notification methods and seekToPosition check
     * isInitialized first; updateActions, resumePlayback and restartPlayback do not.
     */
    lateinit var player: ExoPlayer
    /**
     * Holds the model passed to the last rebuild in setMediaItems. Its itemId and the fileKey of
     * its selected item decide whether the next call rebuilds, and changePlayerSaveRecord writes
     * its positions back and stores it.
     */
    var detailModel: DetailModel?= null
    /**
     * Compared with the incoming list by list equality, so an equal list of equal items does not
     * by itself force a rebuild.
     */
    var playlist: List<MediaItem>?= null
    /**
     * Seconds counted by the timer since the last rebuild; setMediaItems resets it to 0 and
     * changePlayerSaveRecord passes it to updatePlayRecord.
     */
    var currentSecond = 0L
    /**
     * Running total read from the "savePlaySecond" preference at each rebuild and saved back every
     * time it reaches a multiple of 60.
     */
    var listenSecond = 0L
    /**
     * Seeded from the selected item's diffListenSecond at each rebuild and then raised by one on
     * every timer tick while playback is requested.
     */
    var diffListenSecond = 0L
    /**
     * Same as listenSecond but stored under a key that ends with the model's pageId, and not saved
     * while the model type is "live".
     */
    var pageListenSecond = 0L
    /**
     * The media3 session built over the current player in setMediaItems; any earlier session is
     * released before a new one is built.
     */
    lateinit var mediaSessionCompat: MediaSession
    /**
     * The six actions are built in onStartCommand; updateActions places one of play, pause or
     * error between close and the prev/next buttons.
     */
    lateinit var errorAction: Notification.Action
    lateinit var pauseAction: Notification.Action
    lateinit var playAction: Notification.Action
    lateinit var closeAction: Notification.Action
    lateinit var prevAction: Notification.Action
    lateinit var nextAction: Notification.Action
    /**
     * Each of these broadcasts an Intent whose action string is the one PlayerActionReceiver is
     * registered for. They all use request code 0, but their actions differ, so each one is a
     * separate PendingIntent and not an update of another.
     */
    lateinit var closePI: PendingIntent
    lateinit var errorPI: PendingIntent
    lateinit var playPI: PendingIntent
    lateinit var pausePI: PendingIntent
    lateinit var nextPI: PendingIntent
    lateinit var prevPI: PendingIntent
    lateinit var forwardPI: PendingIntent
    lateinit var backwardPI: PendingIntent
    lateinit var openPI: PendingIntent
    /**
     * Unlike the broadcast intents above, this one opens MainActivity and serves as the
     * notification's content intent.
     */
    lateinit var mainOpenPI: PendingIntent
    /**
     * Expanded layout used as the big content view; smallRemote below is the collapsed one. Both
     * hold the same button ids, so most visibility changes are applied to both.
     */
    lateinit var remoteViews: RemoteViews
    lateinit var smallRemote: RemoteViews
    /**
     * Index of the current playlist item, stored by changePlayerSaveRecord and stopPlayback.
     */
    var currentPosition: Int= 0
    var playPosition: Long = 0
    /**
     * Position divided by duration; for example 30000 ms into a 120000 ms item gives 0.25.
     */
    var playPercent: Float = 0f
    /**
     * -1 means no live countdown is running. setMediaItems sets it from liveDiff in milliseconds
     * (90000 gives 90), and the timer decrements it; at 0 the next tick sends the live update
     * broadcast and sets it back to -1.
     */
    var liveDiffSecond: Long = -1L //ثانیه
    /**
     * Set by updateTitles: title and shortTitle are cut to different lengths and drawn into the
     * two layouts.
     */
    var title: String = ""
    var shortTitle: String = ""
    var subtitle: String = ""
    /**
     * Both repositories come from the app graph in onCreate, before any start command or bind.
     */
    lateinit var databaseRepository: DatabaseRepositoryImpl
    lateinit var prefRepository: CityRepository
    /**
     * The per-second loop started by setMediaItems; it is cancelled at the start of each
     * setMediaItems call and in onDestroy.
     */
    var playTimerJob: Job?= null
    /**
     * Non-null once registered, which keeps registerActionReceiver from registering a second
     * receiver on later starts.
     */
    var actionReceiver: PlayerActionReceiver? = null
    /**
     * The three effects are recreated for each new audio session id reported by the player
     * listener.
     */
    lateinit var loudnessEnhancer: LoudnessEnhancer
    lateinit var equalizer: Equalizer
    lateinit var bassBoost: BassBoost
    /**
     * Only one of the two builders is ever initialised, chosen by SDK level in onStartCommand;
     * every later use branches on the same SDK check.
     */
    lateinit var notificationBuilder: Notification.Builder
    lateinit var notificationBuilderCompat: NotificationCompat.Builder
    lateinit var notificationManager: NotificationManager
    /**
     * The last built notification. Because build() returns a new object, the action list and
     * content views set on it are lost on the next build unless they are set again.
     */
    var notification: Notification?= null
    /**
     * Mirrors the player's playWhenReady through the listener, so the IO timer loop can read it
     * without touching the player from another thread.
     */
    var playWhenReady: Boolean = true
    /**
     * -1 is idle. A value above 0 drops by one per timer tick; once it is 0, the next tick sets it
     * to -1 and calls restartPlayback. For example 3 gives 2, 1, 0 and then a restart on the
     * fourth tick.
     */
    var errorCountdown: Int= -1
    val binder: LocalBinder = LocalBinder()
    /**
     * Runs the listening timer loop away from the main thread.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * The same instance is granted in onConnect, placed on the stop button and matched in onCustomCommand.
     */
    val stopCommand =  SessionCommand("ACTION_CLOSE_PLAYER", Bundle.EMPTY)

    /**
     * Returns the running service object itself, so a client bound in the same process talks to it
     * without IPC.
     */
    inner class LocalBinder : Binder() {
        fun getService(): MediaService = this@MediaService
    }

    /**
     * stopCommand is the only custom command handled; any other gets RESULT_ERROR_NOT_SUPPORTED.
     * onPlaybackResumption fails with UnsupportedOperationException, onAddMediaItems returns the
     * items as given, and onSetMediaItems chains its result with the start index and position.
     */
    inner class SessionCallback:
        MediaSession.Callback {
        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {
            // Starts from the default session commands and adds stopCommand, so onCustomCommand can
            // receive that command from a controller.
            val sessionCommands = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon()
                .add(stopCommand).build()
            // The button sits in the overflow slot and sends stopCommand when a controller presses
            // it.
            val stopButton = CommandButton.Builder(CommandButton.ICON_STOP)
                .setDisplayName("stop")
                .setSessionCommand(stopCommand)
                .setSlots(CommandButton.SLOT_OVERFLOW)
                .build()
            // Accepts every controller with the default player commands, the extended session
            // commands and the single stop button as its custom layout.
            return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                .setAvailableSessionCommands(sessionCommands)
                .setAvailablePlayerCommands(MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS)
                .setCustomLayout(ImmutableList.of(stopButton))
                .build()
        }
        override fun onCustomCommand(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            command: SessionCommand,
            args: Bundle
        ): ListenableFuture<SessionResult> {
            // The match is against this service's single stopCommand instance.
            if (command == stopCommand) {
                // The player is stopped and emptied before the foreground notification is removed
                // and the service stops, so no state or ready callback posts the notification
                // again in between.
                mediaSession.player.stop()
                mediaSession.player.clearMediaItems()
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    ServiceCompat.stopForeground(this@MediaService, ServiceCompat.STOP_FOREGROUND_REMOVE)
                } else {
                    this@MediaService.stopForeground(true)
                }
                this@MediaService.stopSelf()
                return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
            }else{
                // Any other custom command is answered at once with a failure result and no change
                // to the player.
                return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
            }
        }
        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>
        ): ListenableFuture<MutableList<MediaItem>> {
            // No URIs are resolved here, so each item is used exactly as the controller sent it.
            return Futures.immediateFuture(mediaItems)
        }
        override fun onSetMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>,
            startIndex: Int,
            startPositionMs: Long
        ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
            // Reuses onAddMediaItems and then attaches the caller's start index and position, so
            // both paths handle items the same way.
            return Util.transformFutureAsync(onAddMediaItems(mediaSession, controller, mediaItems)) {
                Futures.immediateFuture(MediaSession.MediaItemsWithStartPosition(it, startIndex, startPositionMs))
            }
        }
        override fun onPlaybackResumption(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo
        ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
            // Controllers asking to resume playback after the service is gone get a failed future
            // instead of a playlist.
            return Futures.immediateFailedFuture(UnsupportedOperationException())
        }
    }

    /**
     * Reads index, position and percent from the player on the calling thread, then hands the
     * model update and the two database writes to a Default-dispatcher coroutine. The coroutine
     * reads the fields, not the player, so only the snapshot taken here is written.
     */
    fun changePlayerSaveRecord() {
        currentPosition = player.currentMediaItemIndex
        playPosition = player.currentPosition
        playPercent = player.currentPosition.toFloat() / player.duration
        CoroutineScope(Dispatchers.Default).launch {
            // getOrNull leaves the item list untouched when the index lies outside it, for example
            // index 4 in a list of 3.
            detailModel?.items?.let {
                it.getOrNull(currentPosition)?.playPosition = playPosition
                it.getOrNull(currentPosition)?.playPercent = playPercent
            }
            // playTrack stores the index as text, while currentPosition keeps it as an Int.
            detailModel?.playTrack = currentPosition.toString()
            detailModel?.currentPosition = currentPosition
            detailModel?.let {
                // insertDetail runs before updatePlayRecord, and updatePlayRecord also gets the
                // seconds counted since the last rebuild.
                databaseRepository.insertDetail(it)
                databaseRepository.updatePlayRecord(it, currentSecond)
            }
        }
    }

    /**
     * Stores the final index, position and percent in fields, releases the player, removes the
     * foreground notification and stops the service. The values are kept in the fields; no
     * database write happens here.
     */
    fun stopPlayback() {
        if (::player.isInitialized) {
            currentPosition = player.currentMediaItemIndex
            playPosition = player.currentPosition
            playPercent = player.currentPosition.toFloat() / player.duration
            player.release()
        }
        // From API 24 the notification is removed through ServiceCompat with
        // STOP_FOREGROUND_REMOVE; older levels use the boolean overload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        stopSelf()
    }

    /**
     * The image comes from the item at the player's current index. It falls back to the model image
     * when that item is missing or has no image.
     */
    fun loadArtwork(
        model: DetailModel
    ) {
        // A new ImageLoader is built for each call, with the service's base context.
        val imageLoader: ImageLoader = ImageLoader.Builder(baseContext).build()
        val request = ImageRequest.Builder(Objects.requireNonNull(baseContext))
        // For example, with three items and the player at index 5, getOrNull gives null and the
        // request falls back to model.image.
        request.data(
            if (model.items != null) {
                model.items?.getOrNull(player.currentMediaItemIndex)?.image ?: model.image
            } else {
                model.image
            })
        request.target(object : Target {
            // Only onSuccess acts. It puts the bitmap into the large icon and both custom views, sets
            // the pause action and posts the notification again.
            override fun onSuccess(image: Image) {
                // The bitmap keeps the loaded image's own width and height.
                val bitmap = image.toBitmap(
                    image.width,
                    image.height
                )
                // The large icon is set on the builder, so every later build of this builder
                // carries the artwork too.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    notificationBuilder.setLargeIcon(bitmap)
                    notification = notificationBuilder.build()
                } else {
                    notificationBuilderCompat.setLargeIcon(bitmap)
                    notification = notificationBuilderCompat.build()
                }
                updateActions(pauseAction)
                // Both layouts show the artwork in imgAlbum, and the views are attached to the new
                // notification object because build() does not copy them from the old one.
                remoteViews.setImageViewBitmap(R.id.imgAlbum, bitmap)
                smallRemote.setImageViewBitmap(R.id.imgAlbum, bitmap)
                notification?.bigContentView = remoteViews
                notification?.contentView = smallRemote
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    // Reposting with the same id 101 replaces the shown notification. From API 31
                    // the media playback service type is passed as well.
                    notification?.let { startForeground(101, it, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK) }
                } else {
                    startForeground(101, notification)
                }
            }
        })
        // The request runs asynchronously, so onSuccess can arrive after other methods have posted
        // the notification and then posts it again with the pause action.
        imageLoader.enqueue(request.build())
    }

    /**
     * These action strings must match the Intent actions of the PendingIntents built in
     * onStartCommand; PlayerActionReceiver receives them.
     * One receiver serves every start of the service; onDestroy unregisters it.
     */
    fun registerActionReceiver() {
        // Once a receiver is stored here, later starts return without registering again.
        if (actionReceiver != null) return
        val filter = IntentFilter()
        filter.addAction("reply")
        filter.addAction("stop")
        filter.addAction("play")
        filter.addAction("pause")
        filter.addAction("open")
        filter.addAction("next")
        filter.addAction("prev")
        filter.addAction("forward")
        filter.addAction("backward")
        filter.addAction("mediaBtn")
        // The receiver is handed this service, so the broadcast actions can call back into its
        // methods.
        val receiver = PlayerActionReceiver(this)
        actionReceiver = receiver
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it; older levels use the two-argument overload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                    receiver,
                    filter,
                    RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                    receiver,
                    filter
            )
        }
    }

    /**
     * The record is saved before the move to the next item and play(), so it holds the state from
     * before this call. The action shown then follows playWhenReady.
     */
    fun resumePlayback() {
        changePlayerSaveRecord()
        // seekToNextMediaItem does nothing when there is no next item, and play() then continues
        // the current one.
        player.seekToNextMediaItem()
        player.play()
        if (detailModel != null) {
            // Only the model's index is updated here; the stored record already holds the index
            // from before the move.
            detailModel!!.currentPosition = player.currentMediaItemIndex
        }
        // The artwork loads asynchronously, so the notification built below first shows the
        // previous image.
        detailModel?.let { loadArtwork(it) }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The MediaStyle is rebuilt with the current session's platform token, since
            // setMediaItems may have replaced the session.
            notificationBuilder.setStyle(
                    Notification.MediaStyle().setMediaSession(mediaSessionCompat.platformToken)
            )
            notification = notificationBuilder.build()
        } else notification = notificationBuilderCompat.build()
        // The middle button follows playWhenReady, which play() has just set to true unless the
        // player rejected it.
        updateActions(if (player.playWhenReady) pauseAction else playAction)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            notification?.let { startForeground(101, it, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK) }
        }else{
            startForeground(101, notification)
        }
    }

    /**
     * Pauses the player and swaps the layouts to show the play button. The builder received these
     * same RemoteViews objects in setMediaItems, so the rebuilt notification carries the change.
     * Without a player it does nothing.
     */
    fun showPlayNotification() {
        if (::player.isInitialized) {
            player.pause()
            remoteViews.setViewVisibility(R.id.btn_play, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.btn_pause, View.GONE)
            smallRemote.setViewVisibility(R.id.btn_play, View.VISIBLE)
            smallRemote.setViewVisibility(R.id.btn_pause, View.GONE)
            notification?.bigContentView = remoteViews
            notification?.contentView = smallRemote
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notification = notificationBuilder.build()
            } else {
                notification = notificationBuilderCompat.build()
            }
            // The action list is set after build() because build() replaces the notification
            // object that holds it.
            updateActions(playAction)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                notification?.let { startForeground(101, it, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK) }
            }else{
                startForeground(101, notification)
            }
        }
    }

    /**
     * Mirror of showPlayNotification: pause is shown, play is hidden, and play() is called only after
     * the notification has been posted.
     */
    fun showPauseNotification() {
        if (::player.isInitialized) {
            remoteViews.setViewVisibility(R.id.btn_play, View.GONE)
            remoteViews.setViewVisibility(R.id.btn_pause, View.VISIBLE)
            smallRemote.setViewVisibility(R.id.btn_play, View.GONE)
            smallRemote.setViewVisibility(R.id.btn_pause, View.VISIBLE)
            notification?.bigContentView = remoteViews
            notification?.contentView = smallRemote
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notification = notificationBuilder.build()
            } else {
                notification =  notificationBuilderCompat.build()
            }
            updateActions(pauseAction)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                notification?.let { startForeground(101, it, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK) }
            }else{
                startForeground(101, notification)
            }
            // play() comes after posting, so a player callback triggered by it finds the pause
            // layout already in place.
            player.play()
        }
    }

    /**
     * Close and the given action are always present. prev is added only when there is a previous
     * item, and next only when there is a next one. Both give [close, prev, action, next]; only a
     * next item gives [close, action, next]. Nothing changes while notification is null.
     */
    fun updateActions(action: Notification.Action) {
        // Reads the player's neighbours. In a three-item playlist at index 2 the list is [close,
        // prev, action]; a single item gives [close, action].
        if (player.hasNextMediaItem()) {
            if (player.hasPreviousMediaItem()) {
                notification?.actions = arrayOf(closeAction, prevAction, action, nextAction)
            } else {
                notification?.actions = arrayOf(closeAction, action , nextAction)
            }
        } else {
            if (player.hasPreviousMediaItem()) {
                notification?.actions = arrayOf(closeAction, prevAction, action)
            } else {
                notification?.actions = arrayOf(closeAction, action)
            }
        }
    }

    /**
     * Same sequence as resumePlayback but with prepare() in place of the move to the next item. The errorCountdown timer invokes it once the
     * countdown reaches 0.
     */
    fun restartPlayback() {
        changePlayerSaveRecord()
        // prepare() moves a player left idle by an error back toward ready before play() is
        // requested.
        player.prepare()
        player.play()
        if (detailModel != null) {
            // The model takes the player's current index, which prepare() leaves unchanged.
            detailModel!!.currentPosition = player.currentMediaItemIndex
        }
        detailModel?.let { loadArtwork(it) }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationBuilder.setStyle(
                    Notification.MediaStyle().setMediaSession(mediaSessionCompat.platformToken)
            )
            notification = notificationBuilder.build()
        } else {
            notification = notificationBuilderCompat.build()
        }
        updateActions(if (player.playWhenReady) pauseAction else playAction)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            notification?.let { startForeground(101, it, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK) }
        }else{
            startForeground(101, notification)
        }
    }

    /**
     * Inside this method currentPosition is the Long millisecond parameter, which shadows the Int
     * index field of the same name.
     */
    fun seekToPosition(
            currentPosition: Long
    ) {
        if (::player.isInitialized) {
            player.seekTo(
                    currentPosition
            )
            // The notification is posted again without rebuilding, so its actions and views stay
            // as they were.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                notification?.let { startForeground(101, it, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK) }
            }else{
                startForeground(101, notification)
            }
        }
    }

    /** The repositories come from the app's graph, in place of an injector. */
    override fun onCreate() {
        super.onCreate()
        // Both repositories must exist before setMediaItems reads preferences or
        // changePlayerSaveRecord writes to the database.
        val graph = AppViewModelFactory.graph(this)
        databaseRepository = graph.database
        prefRepository = graph.preferences
    }

    /**
     * Every bind gets the same LocalBinder, whatever the intent.
     */
    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    /**
     * The cancel is launched in its own scope, so runBlocking does not wait for it. The session's
     * release() and super.onDestroy() run right away.
     */
    override fun onDestroy() {
        // Everything inside runs on the thread that calls onDestroy; runBlocking only returns once
        // the block has finished.
        runBlocking{
            CoroutineScope(Dispatchers.Default).launch {
                playTimerJob?.cancel()
            }
            if (this@MediaService::mediaSessionCompat.isInitialized) {
                mediaSessionCompat.release()
            }
            // The receiver is only unregistered when registerActionReceiver has run.
            actionReceiver?.let { unregisterReceiver(it) }
            super.onDestroy()
        }
    }

    /**
     * Every start rebuilds the builder, PendingIntents, actions and both layouts, then posts the
     * notification and registers the receiver. The intent is not read. A failure in either stage
     * removes the foreground notification and stops the service, and START_STICKY is still
     * returned.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // The channel id "player" matches the channel created at the end of this block,
                // which exists before the first post below.
                notificationBuilder = Notification.Builder(baseContext, "player")
            } else {
                notificationBuilderCompat = NotificationCompat.Builder(
                        baseContext,
                        "player"
                )
            }
            notificationManager = baseContext.getSystemService(
                    Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            // FLAG_IMMUTABLE keeps the holder of the intent from changing it, and
            // FLAG_UPDATE_CURRENT makes a later start reuse the same PendingIntent for each
            // action.
            closePI = PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    Intent("stop"),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            errorPI = PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    Intent("reply"),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            playPI = PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    Intent("play"),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            pausePI = PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    Intent("pause"),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            nextPI = PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    Intent("next"),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            prevPI = PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    Intent("prev"),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            forwardPI = PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    Intent("forward"),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            backwardPI = PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    Intent("backward"),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            openPI = PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    Intent("open"),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Opens MainActivity directly instead of sending a broadcast like the other intents.
            mainOpenPI = PendingIntent.getActivity(
                    applicationContext,
                    0,
                    Intent(baseContext, MainActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Each action's title is the same string as its broadcast action.
            val stop = Icon.createWithResource(
                baseContext,
                R.drawable.icon_stop
            )
            closeAction =
                Notification.Action.Builder(
                    stop,
                    "stop",
                    closePI
                ).build()


            val play = Icon.createWithResource(
                baseContext,
                R.drawable.icon_play
            )
        playAction =
                Notification.Action.Builder(
                    play,
                    "play",
                    playPI
                ).build()

            val pause = Icon.createWithResource(
                baseContext,
                R.drawable.icon_pause
            )
        pauseAction =
                    Notification.Action.Builder(
                        pause,
                        "pause",
                        pausePI
                    ).build()


            val error = Icon.createWithResource(
                baseContext,
                R.drawable.icon_repeat
            )
            errorAction =
                    Notification.Action.Builder(
                        error,
                        "reply",
                        errorPI
                    ).build()

            val prev = Icon.createWithResource(
                baseContext,
                R.drawable.icon_skip_previous
            )
            prevAction =
                Notification.Action.Builder(
                    prev,
                    "prev",
                    prevPI
                ).build()


            val next = Icon.createWithResource(
                baseContext,
                R.drawable.icon_skip_next
            )
            nextAction =
                Notification.Action.Builder(
                    next,
                    "next",
                    nextPI
                ).build()

            // Both layouts get the same click targets, so a button acts the same way whether the
            // notification is expanded or collapsed.
            remoteViews =
                RemoteViews(
                    applicationContext.packageName,
                    R.layout.player_small_notification
                )
            // btn_repeat sends the "reply" broadcast, the same one errorAction uses.
            remoteViews.setOnClickPendingIntent(R.id.btn_repeat, errorPI)

            remoteViews.setOnClickPendingIntent(R.id.btn_stop, closePI)

            // A tap on layoutLeft sends the "open" broadcast, while a tap on the notification body
            // uses mainOpenPI.
            remoteViews.setOnClickPendingIntent(R.id.layoutLeft, openPI)

            remoteViews.setOnClickPendingIntent(R.id.btn_play, playPI)

            remoteViews.setOnClickPendingIntent(R.id.btn_pause, pausePI)

            remoteViews.setOnClickPendingIntent(R.id.btn_next, nextPI)

            remoteViews.setOnClickPendingIntent(R.id.btn_prev, prevPI)

            remoteViews.setOnClickPendingIntent(R.id.btn_forward, forwardPI)

            remoteViews.setOnClickPendingIntent(R.id.btn_backward, backwardPI)

            smallRemote =
                RemoteViews(
                    applicationContext.packageName,
                    R.layout.player_small_compact_notification
                )

            smallRemote.setOnClickPendingIntent(R.id.btn_repeat, errorPI)

            smallRemote.setOnClickPendingIntent(R.id.btn_stop, closePI)

            smallRemote.setOnClickPendingIntent(R.id.layoutLeft, openPI)

            smallRemote.setOnClickPendingIntent(R.id.btn_play, playPI)

            smallRemote.setOnClickPendingIntent(R.id.btn_pause, pausePI)

            smallRemote.setOnClickPendingIntent(R.id.btn_next, nextPI)

            smallRemote.setOnClickPendingIntent(R.id.btn_prev, prevPI)

            smallRemote.setOnClickPendingIntent(R.id.btn_forward, forwardPI)

            smallRemote.setOnClickPendingIntent(R.id.btn_backward, backwardPI)

            // Only the expanded layout gets this stop icon; the collapsed layout keeps the icon
            // from its layout file.
            remoteViews.setImageViewResource(
                R.id.btn_stop,
                R.drawable.ic_icon_cross_small
            )

            // On API 26 and up the first notification has only the app name and no custom views;
            // setMediaItems adds the layouts and the MediaStyle later. Below API 26 the compat
            // builder gets the layouts here.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationBuilder
                        .setSmallIcon(R.drawable.app_icon_small)
                        .setTicker(baseContext.getString(
                                R.string.app_name
                        ))
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setVibrate(
                                longArrayOf(
                                        0
                                )
                        )
                        .setContentTitle(baseContext.getString(
                                R.string.app_name
                        ))
                        .setOnlyAlertOnce(true)
                        .setContentIntent(mainOpenPI)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                notification = notificationBuilder.build()
            } else {
                notificationBuilderCompat.setSmallIcon(R.drawable.app_icon_small)
                notificationBuilderCompat.setTicker(
                        baseContext.getString(
                                R.string.app_name
                        )
                )
                notificationBuilderCompat.setOngoing(true)
                notificationBuilderCompat.setAutoCancel(false)
                notificationBuilderCompat.setVibrate(longArrayOf(0))
                notificationBuilderCompat.setOnlyAlertOnce(true)
                notificationBuilderCompat.setContentTitle(
                                baseContext.getString(
                                        R.string.app_name
                                )
                        )
                notificationBuilderCompat.setContentIntent(mainOpenPI)
                notificationBuilderCompat.setCustomBigContentView(remoteViews)
                notificationBuilderCompat.setCustomContentView(smallRemote)
                // DecoratedCustomViewStyle keeps the system header and frame around the custom
                // layouts.
                notificationBuilderCompat.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                notificationBuilderCompat.setVisibility(Notification.VISIBILITY_PUBLIC)
                notification = notificationBuilderCompat.build()
            }
            // Creating a channel whose id already exists keeps its sound, light and vibration
            // settings and can only change its name, so the name set in setMediaItems replaces
            // this one.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                val notificationMediaChannel = NotificationChannel(
                        "player",
                        "calendar",
                        NotificationManager.IMPORTANCE_HIGH
                )
                notificationMediaChannel.enableLights(true)
                notificationMediaChannel.setSound(
                    null,
                    null
                )
                notificationMediaChannel.lightColor =
                        Color.GREEN
                notificationMediaChannel.enableVibration(false)
                notificationManager.createNotificationChannel(notificationMediaChannel)
            }
        } catch (exception: Exception) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // Removes the foreground state and stops the service when any build step above
                // throws.
                stopForeground(1)
            } else {
                stopForeground(true)
            }
            stopSelf()
            return START_STICKY
        }

        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                // Every post in this class uses id 101, so each post replaces the one before it.
                notification?.let { startForeground(101, it, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK) }
            }else{
                startForeground(101, notification)
            }
            // The receiver is registered only after the notification is posted, and only the first
            // time.
            registerActionReceiver()
            return START_STICKY
        } catch (exception: Exception) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                stopForeground(1)
            } else {
                stopForeground(true)
            }
            stopSelf()
        }
        return START_STICKY
    }

    //#region playback
    fun setMediaItems(media: List<MediaItem>, model: DetailModel, restart: Boolean?): ExoPlayer?{
        // Rebuilds player, session and notification when the media or model changed, or just
        // resumes the existing player otherwise. It returns the player, or null when no player
        // exists or any step threw; a throw removes the notification and stops the service.
        try{
            // The old timer is cancelled first; its delay() is where the cancellation takes
            // effect, so it stops before the counters are seeded again below.
            playTimerJob?.cancel()
            // A rebuild happens for a different itemId, a different fileKey at the two selected
            // positions, a playlist that is not equal to media, or restart set to true. For
            // example, with the same itemId, the same fileKey, an equal list and restart null, the
            // else branch only calls play().
            if (model.itemId != detailModel?.itemId || model.items?.getOrNull(model.currentPosition)?.fileKey != detailModel?.items?.getOrNull(detailModel?.currentPosition ?: 0)?.fileKey
                    || playlist != media || restart == true) {
                if (::player.isInitialized) {
                    // The outgoing item's position is saved from the old player before it is
                    // released.
                    changePlayerSaveRecord()
                    player.release()
                }
                // A non-empty adItem on the selected item makes the player take a media source
                // factory of its own. Any other case uses the plain builder.
                if (!model.items?.getOrNull(model.currentPosition)?.adItem.isNullOrEmpty()) {
                    FrameLayout(this)
                    // The factory reads through DefaultDataSource with the default extractors.
                    val mediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(this), DefaultExtractorsFactory())
                    player = ExoPlayer.Builder(baseContext).setMediaSourceFactory(mediaSourceFactory).build()
                } else {
                    player = ExoPlayer.Builder(baseContext).build()
                }
                // seekTime is in seconds: "90" becomes 90000 ms on the selected item, and text
                // that is not a number gives 0. The index check keeps an index past the list from
                // being used.
                if (!model.seekTime.isNullOrEmpty() && model.currentPosition < (model.items?.size
                                ?: 0)) model.items?.getOrNull(model.currentPosition)?.playPosition = (model.seekTime?.toLongOrNull() ?: 0L) * 1000L
                player.setMediaItems(media)
                // Passing true lets the player handle audio focus itself for music content.
                player.setAudioAttributes(
                    AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setUsage(C.USAGE_MEDIA).build(),
                    true
                )
                // The player pauses when output becomes noisy, for example when headphones are
                // unplugged.
                player.setHandleAudioBecomingNoisy(true)
                player.prepare()
                // With no tsDuration, or "-1", playback starts at the item's saved playPosition (0
                // when there is none). Otherwise the start position passed is
                // player.duration.
                if (model.tsDuration.isNullOrEmpty() || model.tsDuration == "-1") player.seekTo(model.currentPosition,
                    model.items?.getOrNull(model.currentPosition)?.playPosition ?: 0L
                ) else player.seekTo(
                    model.currentPosition, player.duration
                )
                // The model and list are stored only after playback starts, and the comparison at
                // the top of the next call uses them.
                player.play()
                detailModel = model
                playlist = media
                // The listener belongs to this player alone; the released player takes its own
                // listener with it.
                player.addListener(object : Player.Listener {

                    override fun onAudioSessionIdChanged(audioSessionId: Int) {
                        try {
                            // Target gain 0 adds no loudness; the equalizer and bass boost are
                            // enabled at priority 0. A failure to create any of them is only
                            // printed.
                            loudnessEnhancer = LoudnessEnhancer(audioSessionId).apply {
                                setTargetGain(0)
                                enabled = true
                            }
                            equalizer = Equalizer(0, audioSessionId).apply {
                                enabled = true
                            }
                            bassBoost = BassBoost(0, audioSessionId).apply {
                                enabled = true
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    override fun onPlaybackStateChanged(state: Int) {
                        when (state) {
                            // ended
                            Player.STATE_ENDED -> {
                                // With a next item, resumePlayback handles the end state.
                                // Otherwise the player goes back to its start and the play
                                // notification follows, only when repeat is off.
                                if (player.hasNextMediaItem()) {
                                    resumePlayback()
                                }else{
                                    if (player.repeatMode == Player.REPEAT_MODE_OFF) {
                                        player.seekToDefaultPosition()
                                        showPlayNotification()
                                    }
                                }
                            }

                            // ready
                            Player.STATE_READY -> {
                                // Once the player is ready, the middle button follows
                                // playWhenReady and the notification is posted again.
                                updateActions(if (player.playWhenReady) pauseAction else playAction)
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                                    notification?.let { startForeground(101, it, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK) }
                                }else{
                                    startForeground(101, notification)
                                }
                            }
                        }
                    }

                    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                        // The timer loop reads this field instead of the player.
                        this@MediaService.playWhenReady = playWhenReady
                    }


                    override fun onMediaItemTransition(item: MediaItem?, reason: Int) {
                        // A null item, for example after the playlist is cleared, changes nothing.
                        item?.let {
                            val md = it.mediaMetadata
                            if (this@MediaService::mediaSessionCompat.isInitialized) {
                                // The item's metadata is copied into the session player's playlist
                                // metadata, then the notification is posted again.
                                mediaSessionCompat.player.playlistMetadata = md
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                                    notification?.let { startForeground(101, it, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK) }
                                } else {
                                    startForeground(101, notification)
                                }
                            }
                        }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        // On an error the play and pause buttons are hidden and the repeat button
                        // is shown, and errorAction takes the middle slot in the action list.
                        remoteViews.setViewVisibility(R.id.btn_play, View.GONE)
                        remoteViews.setViewVisibility(R.id.btn_pause, View.GONE)
                        smallRemote.setViewVisibility(R.id.btn_play, View.GONE)
                        smallRemote.setViewVisibility(R.id.btn_pause, View.GONE)
                        remoteViews.setViewVisibility(R.id.btn_repeat, View.VISIBLE)
                        smallRemote.setViewVisibility(R.id.btn_repeat, View.VISIBLE)
                        notification?.bigContentView = remoteViews
                        notification?.contentView = smallRemote
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            notification = notificationBuilder.build()
                        } else {
                            notification = notificationBuilderCompat.build()
                        }
                        updateActions(errorAction)
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                            notification?.let { startForeground(101, it, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK) }
                        }else{
                            startForeground(101, notification)
                        }
                    }
                })
                // Any previous session is released before the session for the new player is
                // assigned below.
                if (::mediaSessionCompat.isInitialized) {
                    mediaSessionCompat.release()
                }
                // The session's custom layout uses the same stopCommand instance that
                // onCustomCommand matches.
                val newsSessionCommand = CommandButton.Builder(CommandButton.ICON_STOP)
                    .setDisplayName("stop")
                    .setSessionCommand(this.stopCommand)
                    .setSlots(CommandButton.SLOT_OVERFLOW)
                    .build()
                val sessionBuilder = MediaSession.Builder(this, player)
                // The session id is the selected item's fileKey, else its playUrl, else an empty
                // string. Building a session whose id is still held by an unreleased one fails,
                // which is why the old session is released above.
                sessionBuilder.setId(model.items?.getOrNull(model.currentPosition)?.fileKey
                    ?: (model.items?.getOrNull(model.currentPosition)?.playUrl ?: ""))
                // The callback is a new SessionCallback for each session.
                sessionBuilder.setCallback(SessionCallback())
                sessionBuilder.setCustomLayout(ImmutableList.of(newsSessionCommand))
                mediaSessionCompat = sessionBuilder.build()
                // Only the error callback onPlayerError shows the repeat button; setting new media hides it
                // again.
                remoteViews.setViewVisibility(R.id.btn_repeat, View.GONE)
                smallRemote.setViewVisibility(R.id.btn_repeat, View.GONE)
                // For non-live models the expanded layout shows all four skip and seek buttons,
                // and the collapsed layout shows only forward and backward. For "live", these
                // views keep their previous visibility.
                if (model.type != "live") {
                    remoteViews.setViewVisibility(R.id.btn_next, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.btn_prev, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.btn_forward, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.btn_backward, View.VISIBLE)
                    smallRemote.setViewVisibility(R.id.btn_forward, View.VISIBLE)
                    smallRemote.setViewVisibility(R.id.btn_backward, View.VISIBLE)
                }
                // the model title, or the current item's name when the title is empty
                val titleText = if (model.title.isNullOrEmpty()) {
                    model.items?.getOrNull(model.currentPosition)?.let {
                        it.name
                                ?: ""
                    } ?: ""
                } else {
                    model.title ?: ""
                }
                // The subtitle is always the selected item's name, or empty when there is none.
                updateTitles(
                    titleText,
                    model.items?.getOrNull(model.currentPosition)?.let { it.name ?: "" } ?: ""
                )
                // On API 26 and up this builder gets the MediaStyle with the new session token and
                // both custom layouts. The notification's actions are replaced by updateActions
                // after each build, so the buttons shown come from that list.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    notificationBuilder
                            .setSmallIcon(R.drawable.app_icon_small)
                            .setTicker("\u0627\u06cc\u0631\u0627\u0646 \u0635\u062f\u0627")
                            .setOngoing(true)
                            .setAutoCancel(false)
                            .setVibrate(
                                    longArrayOf(
                                            0
                                    )
                            )
                            .setOnlyAlertOnce(true)
                            .setContentText(titleText)
                            .setStyle(
                                    Notification.MediaStyle().setMediaSession(
                                            mediaSessionCompat.platformToken
                                    )
                            )
                            .addAction(
                                    Notification.Action(
                                            R.drawable.icon_skip_previous,
                                            "prev",
                                            prevPI
                                    )
                            )
                            .addAction(
                                    Notification.Action(
                                            R.drawable.icon_skip_next,
                                            "next",
                                            nextPI
                                    )
                            )
                            .addAction(
                                    Notification.Action(
                                            R.drawable.icon_play,
                                            "play",
                                            playPI
                                    )
                            )
                            .addAction(
                                    Notification.Action(
                                            R.drawable.icon_pause,
                                            "pause",
                                            pausePI
                                    )
                            )
                            .addAction(
                                    Notification.Action(
                                            R.drawable.icon_stop,
                                            "stop",
                                            closePI
                                    )
                            )
                            .addAction(
                                    Notification.Action(
                                            R.drawable.icon_repeat,
                                            "reply",
                                            errorPI
                                    )
                            )
                            .setSubText(
                                model.items?.getOrNull(model.currentPosition)?.let { it.name ?: "" } ?: ""
                            )
                            .setCustomBigContentView(remoteViews)
                            .setCustomContentView(smallRemote)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setVisibility(Notification.VISIBILITY_PUBLIC)
                } else {
                    // The compat path gets the same texts, layouts and action intents, with the
                    // decorated custom view style in place of MediaStyle.
                    notificationBuilderCompat.setSmallIcon(R.drawable.app_icon_small)
                    notificationBuilderCompat.setTicker("\u0627\u06cc\u0631\u0627\u0646 \u0635\u062f\u0627")
                    notificationBuilderCompat.setOngoing(true)
                    notificationBuilderCompat.setAutoCancel(false)
                    notificationBuilderCompat.setVibrate(longArrayOf(0))
                    notificationBuilderCompat.setOnlyAlertOnce(true)
                    notificationBuilderCompat.setContentText(titleText)
                    notificationBuilderCompat.setSubText(
                                    model.items?.getOrNull(model.currentPosition)?.let { it.name
                                            ?: "" } ?: ""
                            )
                    notificationBuilderCompat.setCustomBigContentView(remoteViews)
                    notificationBuilderCompat.setCustomContentView(smallRemote)
                    notificationBuilderCompat.addAction(R.drawable.icon_skip_previous, "prev", prevPI)
                    notificationBuilderCompat.addAction(R.drawable.icon_skip_next, "next", nextPI)
                    notificationBuilderCompat.addAction(R.drawable.icon_play, "play", playPI)
                    notificationBuilderCompat.addAction(R.drawable.icon_pause, "pause", pausePI)
                    notificationBuilderCompat.addAction(R.drawable.icon_stop, "stop", closePI)
                    notificationBuilderCompat.addAction(R.drawable.icon_repeat, "reply", errorPI)
                    notificationBuilderCompat.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    notificationBuilderCompat.setVisibility(Notification.VISIBILITY_PUBLIC)
                }
                // The channel is created again with the same id, which here sets its name to
                // "player".
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                        val notificationMediaChannel = NotificationChannel(
                            "player",
                            "player",
                            NotificationManager.IMPORTANCE_HIGH
                    )
                    notificationMediaChannel.enableLights(true)
                    notificationMediaChannel.setSound(
                        null,
                        null
                    )
                    notificationMediaChannel.lightColor =
                        Color.GREEN
                    notificationMediaChannel.enableVibration(false)
                    notificationManager.createNotificationChannel(notificationMediaChannel)
                }
                // The artwork loads asynchronously; its onSuccess posts the notification again
                // once the image arrives.
                loadArtwork(model)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    notification = notificationBuilder.build()
                } else {
                    notification = notificationBuilderCompat.build()
                }
                // play() was requested above, so the pause action goes in the middle slot.
                updateActions(pauseAction)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    notification?.let { startForeground(101, it, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK) }
                }else{
                    startForeground(101, notification)
                }
                // runBlocking waits for the preference reads before the timer starts; a missing
                // value gives 0.
                listenSecond = runBlocking {
                    prefRepository.readLong("savePlaySecond").getOrNull() ?: 0L
                }
                pageListenSecond = runBlocking {
                    // The key joins the fixed prefix and pageId, so a pageId of 12 reads
                    // "savePlaySecond12".
                    prefRepository.readLong("savePlaySecond" + model.pageId).getOrNull() ?: 0L
                }
                currentSecond = 0
                // The countdown is only set for live models with a positive liveDiff; otherwise
                // liveDiffSecond keeps its previous value.
                if(model.type == "live" && model.liveDiff != null && (model.liveDiff ?: 0L) > 0L){
                    liveDiffSecond = (model.liveDiff ?: 0L) / 1000L
                }
                diffListenSecond = model.items?.getOrNull(model.currentPosition)?.diffListenSecond ?: 0L
                // One loop pass runs about every second, until the next setMediaItems call or
                // onDestroy cancels it.
                playTimerJob = scope.launch {
                    while (true) {
                        delay(1000)
                        // onPlayWhenReadyChanged keeps playWhenReady current, so listen time
                        // grows only while playback is requested.
                        if (playWhenReady) {
                            // Only ticks while playback is requested add to the four counters.
                            diffListenSecond ++
                            currentSecond ++
                            listenSecond ++
                            pageListenSecond ++
                            if(listenSecond % 60L == 0L) {
                                // Saves every 60 counted seconds; for example a count going from
                                // 119 to 120 writes 120.
                                prefRepository.saveLong("savePlaySecond", listenSecond)
                                if (model.type != "live") {
                                    prefRepository.saveLong("savePlaySecond" + model.pageId, pageListenSecond)
                                }
                            }
                        }
                        if (model.type == "live") {
                            //update live duration
                            if(liveDiffSecond > 0){
                                liveDiffSecond --
                            }else if(liveDiffSecond == 0L){
                                liveDiffSecond = -1L
                                // The broadcast goes through LocalBroadcastManager, so only
                                // receivers in this process get the "update_live" status and the
                                // live URL.
                                val intent = Intent("Local_Broadcast")
                                intent.putExtra("Local_Broadcast_status", "update_live")
                                intent.putExtra("Local_Broadcast_value", model.liveUrl ?: "")
                                LocalBroadcastManager.getInstance(baseContext).sendBroadcast(intent)
                            }
                        }
                        if (errorCountdown > 0) {
                            errorCountdown--
                        } else if (errorCountdown == 0) {
                            // The countdown is set to -1 before the restart is posted, so each
                            // countdown restarts playback once. restartPlayback uses the player
                            // and the notification, so it runs on the Main dispatcher rather than
                            // on this IO loop.
                            errorCountdown--
                            CoroutineScope(Dispatchers.Main).launch {
                                restartPlayback()
                            }
                        }
                    }
                }
                return player
            }else{
                // The no-change path starts or resumes the existing player; null means no player
                // was ever built.
                if (::player.isInitialized) {
                    player.play()
                    return player
                }
                return null
            }
        }catch (ex: Exception){
        }
        // Only reached after an exception in the try above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            stopForeground(1)
        } else {
            stopForeground(true)
        }
        stopSelf()
        return null
    }

    /**
     * Stores the texts, truncates them and draws them as bitmaps into the layouts, so the custom
     * font appears inside RemoteViews. An empty title or subtitle becomes two spaces.
     */
    fun updateTitles(titleText: String, subtitleText: String) {
        title = titleText
        shortTitle = titleText
        subtitle = subtitleText
        if(subtitleText.isEmpty()) subtitle = "  "
        if(titleText.isEmpty()) {
            title = "  "
            shortTitle = "  "
        }
        try {
            // With a 35-character title, shortTitle becomes 30 characters plus "..", and title 20
            // plus "..". With a 25-character title they become 20 and 18 plus "..".
            if (shortTitle.length > 30) {
                shortTitle = shortTitle.substring(0, 30) + ".."
                title = title.substring(0, 20) + ".."
            } else if (shortTitle.length > 20) {
                shortTitle = shortTitle.substring(0, 20) + ".."
                title = title.substring(0, 18) + ".."
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            // For example, a 40-character subtitle becomes its first 25 characters plus "..".
            if (subtitle.length > 25) {
                subtitle = subtitle.substring(0, 25) + ".."
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        if(title.isNotEmpty() && shortTitle.isNotEmpty()) {

            // The collapsed layout shows title, the more cut version, and the expanded layout
            // shows shortTitle, both at text size 23.
            smallRemote.setImageViewBitmap(
                    R.id.txtTitle,
                    TextBitmapUtils.createTextBitmap(
                            title,
                            ResourcesCompat.getFont(
                                    baseContext,
                                    R.font.yekan_font
                            ),
                            UiExtensions.textSize(
                                    23
                            ),
                    R.color.base_light_100,
                    true,
                    true,
                            0
                    )
            )
            remoteViews.setImageViewBitmap(
                    R.id.txtTitle,
                    TextBitmapUtils.createTextBitmap(
                            shortTitle,
                            ResourcesCompat.getFont(
                                    baseContext,
                                    R.font.yekan_font
                            ),
                            UiExtensions.textSize(
                                    23
                            ),
                    R.color.base_light_100,
                    true,
                    true,
                            0
                    )
            )
            // Only the expanded layout gets a subtitle, passed through UiExtensions.formatText and
            // drawn at text size 21.
            remoteViews.setImageViewBitmap(
                    R.id.txtSubtitle,
                    TextBitmapUtils.createTextBitmap(
                            UiExtensions.formatText(
                                    subtitle
                            ),
                            ResourcesCompat.getFont(
                                    baseContext,
                                    R.font.yekan_font
                            ),
                            UiExtensions.textSize(
                                    21
                            ),
                        R.color.base_light_100,
                    true,
                    true,
                            0
                    )
            )
        }
    }
}

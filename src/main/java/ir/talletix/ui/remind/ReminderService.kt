/*
 * Shows a stored reminder as a foreground-service notification and can start playback for live
 * reminders. Each start command looks up a reminder by id, builds a custom notification whose
 * texts are drawn as bitmaps, and promotes the service to the foreground with it. For non-pre live
 * reminders marked auto-play, it either fetches media details and hands a playlist to
 * MediaService, or plays a bundled alarm sound and changes the content text. The fields
 * notificationBuilder, openPendingIntent, remoteViews and activeNotification are shared between
 * steps. onStartCommand must set the first two before showReminder builds the views that later
 * updates reuse.
 */
package ir.talletix.ui.remind

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ServiceInfo
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.target.Target

import ir.talletix.R
import ir.talletix.network.model.ReminderModel
import ir.talletix.network.repository.ApiRepository
import ir.talletix.network.repository.DatabaseRepositoryImpl
import ir.talletix.database.dbhelper.toModel
import ir.talletix.ui.main.AppViewModelFactory
import ir.talletix.ui.main.MainActivity
import ir.talletix.ui.player.MediaService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import unnamed.Resource
import unnamed.ServiceUtils
import unnamed.TextBitmapUtils

class ReminderService : Service() {

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the others, and cancelling
     * it in onDestroy stops every coroutine launched on scope.
     */
    val job = SupervisorJob()
    /**
     * The Main dispatcher keeps flow collection, view updates and bindService calls on the main
     * thread.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)
    lateinit var notificationManager: NotificationManager
    lateinit var remoteViews: RemoteViews
    lateinit var openPendingIntent: PendingIntent
    lateinit var player: ExoPlayer
    val binder = ReminderBinder()
    lateinit var databaseRepository: DatabaseRepositoryImpl
    lateinit var detailRepository: ApiRepository
    lateinit var notificationBuilder: NotificationCompat.Builder
    /**
     * Holds the notification last built from notificationBuilder. startForegroundNotification
     * posts it, and each rebuild replaces it so later posts show the updated views.
     */
    var activeNotification: Notification? = null
    /** The connections bound to MediaService for auto-play, unbound in onDestroy. */
    val mediaConnections = ArrayList<ServiceConnection>()

    /**
     * Clients that bind get ReminderBinder, which declares no members of its own.
     */
    override fun onBind(intent: Intent?): IBinder = binder

    /** The repositories come from the app's graph, in place of an injector. */
    override fun onCreate() {
        super.onCreate()
        val graph = AppViewModelFactory.graph(this)
        databaseRepository = graph.database
        detailRepository = graph.api
    }

    /**
     * Teardown runs in this order: cancel pending coroutines, unbind every MediaService connection
     * made by auto-play, then release the player. The player is released only if playAlarmSound
     * ever created it.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        mediaConnections.forEach { unbindService(it) }
        if (::player.isInitialized) {
            player.release()
        }
    }

    /**
     * Runs for each start request, reading the extras "id" and "preRemind". A missing intent or
     * reminder leaves nothing shown. The result is START_STICKY even when an exception is caught.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // When baseContext is null, nothing is built or shown.
            baseContext?.let {
                notificationBuilder = NotificationCompat.Builder(it,
                    "reminder"
                )
                // A missing id becomes 0. The same id is used as the database key, the
                // PendingIntent request code and the base of the foreground notification id.
                val id = intent?.getIntExtra("id", 0) ?: 0
                // Comparing with true turns a null intent into false.
                val preRemind = intent?.getBooleanExtra("preRemind", false) == true
                notificationManager = it.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // runBlocking blocks the calling thread until the database lookup finishes, so the
                // model is ready before the notification is built. A null result skips everything
                // below.
                val model = runBlocking { databaseRepository.reminderHelper.reminderDao.get(id.toString())?.toModel() }
                model?.let { data ->
                    val intentOpen = Intent(it, MainActivity::class.java).apply {
                        this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        // The action carries the id, so reminders with different ids get distinct
                        // PendingIntents even though their extras differ only as payload.
                        action = "reminder_$id"
                    }
                    // Only the exact value "live" counts as live. Every other type is opened as a
                    // program, which also passes programId.
                    val isLive = data.remindType == "live"
                    if(isLive) {
                        intentOpen.putExtra("open_type", "live_reminder_open_type")
                        intentOpen.putExtra("open_param", data.reminderUrl?:"")
                    } else {
                        intentOpen.putExtra("open_type", "program_reminder_open_type")
                        intentOpen.putExtra("open_param", data.reminderUrl?:"")
                        intentOpen.putExtra("open_param_extra", data.programId?:"")
                    }
                    // This must be assigned before showReminder, which attaches it to the title
                    // click and the content intent. FLAG_UPDATE_CURRENT replaces the extras of an
                    // existing PendingIntent with the same request code and action.
                    openPendingIntent = PendingIntent.getActivity(
                        it,
                        id,
                        intentOpen,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    showReminder(it, preRemind, data, id)

                    // autoPlay is nullable, and only an explicit true enables auto-play.
                    // Pre-reminders and non-live reminders never auto-play.
                    if(data.autoPlay == true) {
                        if(!preRemind && isLive) {
                            // If ServiceUtils.isInForeground reports true, the media is fetched
                            // and played through MediaService. Otherwise the alarm-sound branch
                            // below runs.
                            if (ServiceUtils.isInForeground(it)) {
                                scope.launch {
                                    // collectLatest cancels handling of an earlier emission when a
                                    // newer one arrives. Loading and Error emissions are ignored,
                                    // and only a Success with non-null data starts playback.
                                    detailRepository
                                        .fetchMediaDetail(data.reminderUrl?:"")
                                        .collectLatest { remind ->
                                            when(remind) {
                                                is Resource.Loading ->  {}
                                                is Resource.Success -> {
                                                    if(remind.data != null) {
                                                        val intent = Intent(it, MediaService::class.java)
                                                        // Both branches start MediaService as a foreground
                                                        // service. On S and later the call goes through this
                                                        // service's own startForegroundService.
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                                            startForegroundService(
                                                                intent
                                                            )
                                                        } else ContextCompat.startForegroundService(it, intent)

                                                        // Binding waits 400 ms after the start request and
                                                        // runs on the main dispatcher of the same scope, so
                                                        // cancelling job in onDestroy also drops a bind that
                                                        // is still pending.
                                                        scope.launch(Dispatchers.Main) {
                                                            delay(400)
                                                            // BIND_NOT_FOREGROUND keeps this binding from
                                                            // raising MediaService to foreground priority. The
                                                            // connection is recorded so onDestroy can unbind it.
                                                            it.bindService(intent, object : ServiceConnection {
                                                                override fun onServiceConnected(className: ComponentName, service: IBinder) {
                                                                    val binder = service as MediaService.LocalBinder
                                                                    val mediaService = binder.getService()
                                                                    // Each detail item becomes one MediaItem: fileKey is
                                                                    // the media id and playUrl is the URI, while title
                                                                    // and artwork come from the detail itself. With
                                                                    // three items, every entry reports a total track
                                                                    // count of 3. A null items list yields an empty
                                                                    // list.
                                                                    val listMedia = remind.data.items?.map { item ->
                                                                        MediaItem.Builder()
                                                                            .setMediaId(item.fileKey?:"")
                                                                            .setUri(Uri.parse(item.playUrl?:""))
                                                                            .setMediaMetadata(
                                                                                MediaMetadata.Builder()
                                                                                    .setTitle(remind.data.title)
                                                                                    .setArtist(item.name)
                                                                                    .setAlbumTitle(item.pageType)
                                                                                    .setTotalTrackCount(remind.data.items?.size ?: 0)
                                                                                    .setArtworkUri(remind.data.image?.let { image -> Uri.parse(
                                                                                        image
                                                                                    ) })
                                                                                    .build()
                                                                            )
                                                                            .build()
                                                                    }?.let { list -> ArrayList(list) } ?: arrayListOf()
                                                                    // Hands the playlist and the fetched detail to
                                                                    // MediaService once the bind completes.
                                                                    mediaService.setMediaItems(listMedia,
                                                                        remind.data, false)
                                                                }

                                                                override fun onServiceDisconnected(name: ComponentName) {

                                                                }
                                                            }.also { c -> mediaConnections.add(c) }, Context.BIND_NOT_FOREGROUND)
                                                        }
                                                    }
                                                }
                                                is Resource.Error -> {}
                                            }
                                        }
                                }
                            } else {
                                // This branch plays the bundled sound and replaces the content
                                // text with str_begin in black. Its size is 15 × density pixels,
                                // so a density of 2.0 gives 30 px.
                                playAlarmSound()
                                remoteViews.setImageViewBitmap(
                                    R.id.text_content,
                                    TextBitmapUtils.createTextBitmap(
                                        text = it.getString(R.string.str_begin),
                                        typeface = ResourcesCompat.getFont(it, R.font.estedad_black),
                                        textSize = 15 * Resources.getSystem().displayMetrics.density,
                                        color = it.getColor(R.color.black),
                                        letterSpacing = true,
                                        center = false,
                                        0
                                    )
                                )
                                // The notification is rebuilt from the updated views and posted
                                // again under the same id, so it updates in place instead of being
                                // added.
                                notificationBuilder.setContent(remoteViews)
                                notificationBuilder.setCustomContentView(remoteViews)
                                activeNotification = notificationBuilder.build()
                                startForegroundNotification(id)
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
            // Any exception is only logged, and the method still returns START_STICKY.
            ignored.printStackTrace()
        }
        // START_STICKY lets the system recreate the service after it is killed. A restart can come
        // with a null intent, which then reads as id 0 and no pre-reminder.
        return START_STICKY
    }

    /**
     * Builds remoteViews and the notification, posts it at once, then loads the logo in the
     * background and posts again when it arrives. It expects notificationBuilder,
     * notificationManager and openPendingIntent to be set already.
     */
    fun showReminder(
        context: Context,
        preRemind: Boolean,
        model: ReminderModel,
        id: Int
    ) {
        remoteViews = RemoteViews(
            context.packageName,
            R.layout.layout_reminder
        ).apply {
            // A pre-reminder formats the title through str_pre_remind_title. Otherwise the raw
            // title is used.
            val title = if (preRemind) {
                context.getString(
                    R.string.str_pre_remind_title,
                    model.title
                )
            } else model.title
            // Text is drawn into a bitmap with the bundled font rather than set as text, at 18 ×
            // density pixels, for example 54 px at density 3.0.
            setImageViewBitmap(
                R.id.text_title,
                TextBitmapUtils.createTextBitmap(
                    text = title,
                    typeface = ResourcesCompat.getFont(context, R.font.estedad_black),
                    textSize = 18 * Resources.getSystem().displayMetrics.density,
                    color = context.getColor(R.color.text_color_dark),
                    letterSpacing = true,
                    center = false,
                    0
                )
            )
            // Content is drawn only when it is non-empty. Otherwise the layout's own text_content
            // view is left unchanged.
            if(model.content?.isNotEmpty() == true) {
                setImageViewBitmap(
                    R.id.text_content,
                    TextBitmapUtils.createTextBitmap(
                        text = model.content,
                        typeface = ResourcesCompat.getFont(context, R.font.estedad_black),
                        textSize = 16 * Resources.getSystem().displayMetrics.density,
                        color = context.getColor(R.color.text_color_dark),
                        letterSpacing = true,
                        center = false,
                        0
                    )
                )
            }
            // Tapping the title fires the same PendingIntent as the notification body.
            setOnClickPendingIntent(
                R.id.text_title,
                openPendingIntent
            )
        }
        notificationBuilder.apply {
            setSmallIcon(R.drawable.logo)
            setContentTitle(
                context.getString(
                    R.string.app_name
                )
            )
            // The notification is neither ongoing nor cleared on tap.
            setOngoing(false)
            setAutoCancel(false)
            setContentIntent(openPendingIntent)
            setContent(remoteViews)
            setCustomContentView(remoteViews)
            setCustomBigContentView(remoteViews)
            setCustomHeadsUpContentView(remoteViews)
            // The vibration pattern is in milliseconds, alternating wait and vibrate durations:
            // wait 1000, vibrate 400, wait 700, and so on.
            setVibrate(longArrayOf(1000, 400, 700, 400, 1000, 200, 600))
            priority = NotificationManager.IMPORTANCE_HIGH
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // FOREGROUND_SERVICE_IMMEDIATE asks the system to show the foreground notification at
            // once rather than defer it on Android 12 and later.
            setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            // The channel is created with high importance, lights on, vibration off and no sound;
            // audible alerting comes only from playAlarmSound. Creating a channel that already
            // exists does not reset these settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannel(
                        "reminder",
                        "reminder",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.GREEN
                notificationChannel.enableVibration(false)
                notificationChannel.setSound(null, null)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // The notification is posted before the logo loads, so the reminder appears without
            // waiting for the network.
            activeNotification = build()
            startForegroundNotification(id)
            // A new ImageLoader is built on each call and used for this single request.
            val loader = ImageLoader.Builder(context).build()
            val request = ImageRequest.Builder(context)
                .data(model.reminderLogo)
                .target(object: Target {
                    // The loaded image is drawn into a bitmap at its own width and height and set
                    // on reminder_logo. The notification is then rebuilt and posted again under
                    // the same id.
                    override fun onSuccess(result: coil3.Image) {
                        val bitmap =
                            result.asDrawable(context.resources).toBitmap(
                                result.width,
                                result.height
                            )
                        remoteViews.setImageViewBitmap(
                            R.id.reminder_logo,
                            bitmap
                        )
                        notificationBuilder.setContent(remoteViews)
                        notificationBuilder.setCustomContentView(remoteViews)
                        activeNotification = notificationBuilder.build()
                        startForegroundNotification(id)
                    }

                    // On failure the notification keeps the layout's default logo.
                    override fun onError(error: coil3.Image?) {
                        super.onError(error)
                    }
                })
                .build()
            loader.enqueue(request)
        }
    }

    /**
     * Posts activeNotification as the foreground notification with id + 25000, so reminder 7 uses
     * id 25007. Repeated calls with the same id update one notification. On S and later, a null
     * notification skips the call.
     */
    fun startForegroundNotification(id: Int) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                val notification = activeNotification
                if (notification != null) {
                    ServiceCompat.startForeground(
                        this,
                        id + 25000,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                    )
                }
            }

            else -> {
                startForeground(
                    id + 25000,
                    activeNotification,
                )
            }
        }
    }

    /**
     * Plays the raw default_reminder resource through a new ExoPlayer stored in player. The player
     * releases itself when playback ends, and onDestroy releases whichever one is stored last.
     */
    fun playAlarmSound() {

        val mediaItem = MediaItem.Builder()
            .setUri( Uri.parse("android.resource://$packageName/${R.raw.default_reminder}"))
            .build()
        player = ExoPlayer.Builder(this).build()
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if(playbackState == Player.STATE_ENDED) {
                    player.release()
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
            }
        })
    }

    /**
     * Returned from onBind; it carries no methods, so binding gives clients no API beyond the
     * binder itself.
     */
    inner class ReminderBinder : Binder()
}

/*
 * Runs a foreground service that shows a custom audio-command notification and clears the
 * audio-command flag in the preferences when it ends. onCreate takes the preferences from the app
 * graph. Each onStartCommand first sets up the notification manager, the builder and the pending
 * intents, because buildNotification reads them. It then registers a receiver for the "close" and
 * "open" broadcasts. "close" marks the flag inactive, removes the notification and stops the
 * service, and onDestroy writes the same flag again before cancelling the coroutine job.
 */
package ir.talletix.ui.audioCommand

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.content.res.Resources
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import ir.talletix.R
import ir.talletix.ui.main.AppViewModelFactory

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import unnamed.CityRepository
import unnamed.TextBitmapUtils

class AudioCommandService : Service() {

    /**
     * With a SupervisorJob, one failed launch in coroutineScope does not cancel the others;
     * onDestroy cancels the job and with it any pending write.
     */
    private val job = SupervisorJob()
    private val coroutineScope: CoroutineScope

    init {
        // Dispatchers.Default keeps the preference writes launched by the receiver off the main
        // thread.
        coroutineScope = CoroutineScope(Dispatchers.Default + job)
    }

    private val binder = LocalBinder()

    /**
     * Carries no methods; onBind only hands it back to bound clients.
     */
    inner class LocalBinder : Binder()

    private lateinit var notificationManager: NotificationManager

    private lateinit var notificationBuilder: NotificationCompat.Builder

    lateinit var preferencesRepository: CityRepository

    private lateinit var remoteViews: RemoteViews

    /**
     * openPI and closePI must be assigned before buildNotification runs, or reading these lateinit
     * fields throws.
     */
    private lateinit var openPI: PendingIntent

    private lateinit var closePI: PendingIntent

    /** The preferences come from the app's graph, in place of an injector. */
    override fun onCreate() {
        super.onCreate()
        preferencesRepository = AppViewModelFactory.graph(this).preferences
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    private fun buildNotification(context: Context) {
        remoteViews = RemoteViews(context.packageName, R.layout.notification_audio_command)

        // Text is drawn into bitmaps with the bundled font. The size is in dp scaled by the system
        // density, so at density 2.0 this label is 36 px and the title below is 32 px.
        val logBitmap = TextBitmapUtils.createTextBitmap(
            context.getString(R.string.str_audioSearch), ResourcesCompat.getFont(context, R.font.iraniansans),
            18f * Resources.getSystem().displayMetrics.density, context.getColor(R.color.gray500), true, false, 0
        )

        val titleBitmap = TextBitmapUtils.createTextBitmap(
            context.getString(R.string.str_audioPlay), ResourcesCompat.getFont(context, R.font.iraniansans),
            16f * Resources.getSystem().displayMetrics.density, context.getColor(R.color.gray500), true, false, 0
        )

        remoteViews.setImageViewBitmap(R.id.tv_title, titleBitmap)
        remoteViews.setImageViewBitmap(R.id.btn_yes, logBitmap)

        // Tapping iv_close sends the "close" broadcast that the receiver registered in
        // onStartCommand handles.
        remoteViews.setOnClickPendingIntent(R.id.iv_close, closePI)

        notificationBuilder.setSmallIcon(R.drawable.ic_audio_command)
        notificationBuilder.setContentTitle(context.getString(R.string.str_audioCommand))
        // Notification flags: 2 = ongoing (set), 16 = auto cancel (cleared)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setAutoCancel(false)
        notificationBuilder.setContentIntent(openPI)
        notificationBuilder.setContent(remoteViews)
        // The same RemoteViews serves the collapsed, expanded and heads-up layouts.
        notificationBuilder.setCustomContentView(remoteViews)
        notificationBuilder.setCustomBigContentView(remoteViews)
        notificationBuilder.setCustomHeadsUpContentView(remoteViews)

        // Android reads this array as alternating off/on durations, starting with a delay. Here
        // that is wait 1000 ms, buzz 400, pause 700, buzz 400, pause 1000, buzz 200, pause 600:
        // 4300 ms in all.
        val vibrationTiming = longArrayOf(1000, 400, 700, 400, 1000, 200, 600)
        notificationBuilder.setVibrate(vibrationTiming)
        notificationBuilder.priority = NotificationManager.IMPORTANCE_HIGH

        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // IMMEDIATE shows the notification at once instead of letting the system defer it after
        // startForeground.
        notificationBuilder.foregroundServiceBehavior = NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE
        val importance = NotificationManager.IMPORTANCE_HIGH
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+
            val channel =
                NotificationChannel("audioCommand", "audioCommand", importance).apply {
                    enableLights(true)
                    setLightColor(Color.GREEN)
                    enableVibration(true)
                }
            notificationManager.createNotificationChannel(channel)
        }

        val notification = notificationBuilder.build()

        // On API 31+ the foreground start names its type and is skipped if build returns null.
        // Both use notification id 235.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (notification != null) {
                ServiceCompat.startForeground(this, 235, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
            }
        } else {
            startForeground(235, notification)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {

            // Recreated on every start command, before buildNotification, which uses both.
            notificationManager =
                baseContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationBuilder = NotificationCompat.Builder(baseContext, "audioCommand")

            // NEW_TASK is needed to start an activity from a service context. SINGLE_TOP and
            // REORDER_TO_FRONT bring an existing instance forward instead of stacking a new one.
            val openIntent = Intent(baseContext, AudioCommandActivity::class.java).apply {
                this.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }

            // FLAG_IMMUTABLE is required from API 31. UPDATE_CURRENT makes a later start with the
            // same request code update the existing PendingIntent rather than add another.
            val flag = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

            openPI = PendingIntent.getActivity(
                applicationContext,
                24,
                openIntent,
                flag
            )

            // Created with a random request code; the result is not kept
            PendingIntent.getActivity(
                applicationContext,
                Random(1000).nextInt() + 100,
                openIntent,
                flag
            )

            // setPackage limits the "close" broadcast to this app, so the not-exported receiver
            // can still receive it.
            closePI = PendingIntent.getBroadcast(
                applicationContext, 26, Intent("close").setPackage(packageName),
                flag
            )

            buildNotification(baseContext)

            val filter = IntentFilter()
            val backgroundServiceCallBack = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    when (intent.action) {
                        "close" -> {
                            // The suspend write runs in coroutineScope so onReceive returns
                            // without waiting for it.
                            coroutineScope.launch {
                                preferencesRepository.setAudioCommandActive(false)
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // STOP_FOREGROUND_REMOVE drops the notification together with
                                // foreground state; older APIs use the boolean overload.
                                stopForeground(STOP_FOREGROUND_REMOVE)
                            } else {
                                stopForeground(true)
                            }

                            stopSelf()
                            onUnbind(intent)
                        }

                        "open" -> {
                            val openActivity = Intent(
                                this@AudioCommandService,
                                AudioCommandActivity::class.java
                            ).apply {
                                this.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

                            }
                            startActivity(openActivity)
                        }
                    }
                }
            }

            filter.addAction("close")
            filter.addAction("open")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // RECEIVER_NOT_EXPORTED keeps other apps from sending "close" or "open" to this
                // receiver.
                ContextCompat.registerReceiver(this, backgroundServiceCallBack, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(backgroundServiceCallBack, filter)
            }

        } catch (ignored: Exception) {
        }

        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        // runBlocking makes the flag write finish before job.cancel, but it holds the main thread
        // until the repository returns.
        runBlocking {
            preferencesRepository.setAudioCommandActive(false)
        }
        job.cancel()
        super.onDestroy()
    }

    companion object {
        private const val INITIAL_STATE = 0
    }
}

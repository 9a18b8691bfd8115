/*
 * Runs a foreground Android service that downloads queued items one at a time with Ketch and shows
 * their progress in a custom notification. onStartCommand posts a placeholder foreground
 * notification, registers a close receiver and reads the queue from the database repository.
 * downloadItemProcess then builds a safe file name, starts the download and collects its status
 * flow, updating the shared RemoteViews and calling a bound listener. On success it saves the
 * thumbnail, records the file, removes the item from the queue, posts a completion notification
 * and starts the next queued item. On failure it starts the next item or stops. onDestroy deletes
 * the remaining queue records and cancels downloads and collectors.
 */
package ir.talletix.ui.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.target

import com.ketch.DownloadModel
import com.ketch.Ketch
import com.ketch.Status

import ir.talletix.R
import ir.talletix.database.model.DownloadEntity
import ir.talletix.network.repository.DatabaseRepositoryImpl
import ir.talletix.ui.main.AppViewModelFactory

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap

import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import unnamed.CloseDownloadReceiver
import unnamed.DatabaseRepository
import unnamed.formatSize
import unnamed.TextBitmapUtils
import unnamed.loadTypeFace
import unnamed.roundCorners
import unnamed.toPx
import unnamed.toWestern

/**
 * Calls must come in order: onCreate sets ketch and databaseRepository, and onStartCommand sets
 * notificationManager. downloadItemProcess sets closePI, openPI and remoteViews, which
 * showCompleteNotification and the callbacks read later.
 */
class DownloadService : Service() {
    companion object {
        /**
         * One id is shared by the placeholder, the progress notification and every startForeground
         * call, so each update replaces the same foreground notification.
         */
        const val DEFAULT_ID = 15
        /**
         * The close button's PendingIntent sends this action, and the receiver registered in
         * onStartCommand filters on it.
         */
        const val CLOSE_ACTION = "closeDl"
        const val OPEN_ACTION = "openDl"
    }
    /**
     * Holds the image loaded for the item in progress. On success it is written out as a PNG
     * beside the downloaded file.
     */
    private var thumbnail: Bitmap? = null
    /**
     * This job is the parent of the scope launched in onStartCommand and is cancelled in
     * onDestroy.
     */
    private val serviceJob = SupervisorJob()
    /**
     * Maps each Ketch download id to the coroutine collecting its status, so onDestroy can cancel
     * every collector.
     */
    private val jobs = ConcurrentHashMap<Int, Job>()
    /**
     * The SupervisorJob keeps one failing collector from cancelling the others. The IO dispatcher
     * runs database reads and the status collection.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var ketch: Ketch
    internal lateinit var databaseRepository: DatabaseRepositoryImpl
    private lateinit var remoteViews: RemoteViews
    private lateinit var closePI: PendingIntent
    private lateinit var openPI: PendingIntent
    private lateinit var notificationManager: NotificationManager
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private var notification: Notification? = null
    /**
     * Set by a bound client through LocalBinder. It receives the progress percent with the item
     * and that item's queue snapshot, called on the IO thread of the collector.
     */
    var progressListener: ((Pair<Int, DownloadEntity>, List<DownloadEntity> )-> Unit)? = null
    private val binder = LocalBinder()
    /**
     * The formatted total size of the current item, set once per item and reused in every progress
     * line as "done / total".
     */
    private var totalSize=""
    /**
     * Binding only works within the same process, because getService hands back the service object
     * itself so the caller can set progressListener.
     */
    inner class LocalBinder : android.os.Binder() {
        fun getService(): DownloadService = this@DownloadService
    }
    override fun onBind(intent: Intent?): IBinder = binder
    /**
     * Exposes the repository through the DatabaseRepository type for bound clients.
     */
    fun getDatabaseRepository(): DatabaseRepository {
        return databaseRepository
    }
    override fun onCreate() {
        super.onCreate()
        // Ketch is built once per service instance. onDestroy checks isInitialized in case
        // onCreate threw before this assignment.
        ketch = Ketch.builder().build(baseContext)
        // The repository comes from the app's graph, in place of an injector.
        databaseRepository = AppViewModelFactory.graph(this).database
    }

    override fun onDestroy() {
        // The queue records are deleted on the IO scope after destruction has begun, so the
        // deletion can finish after onDestroy returns.
        serviceScope.launch {
            val downloadEntity= databaseRepository.dataStore.getDownloadQueue()
            val ids= downloadEntity.map { it.id }
            databaseRepository.dataStore.deleteQueuedDownloads(ids)
        }
        super.onDestroy()
        // Cancels every Ketch download first, then each status collector, so no collector reacts
        // to the cancellations by starting another item.
        if (::ketch.isInitialized) {
            ketch.cancelAll()
            for (key in jobs.keys) {
                jobs[key]?.cancel()
            }
            jobs.clear()
            serviceJob.cancel()
        }
    }


    /**
     * Handles one item: it prepares the path and notification, starts the Ketch download, and
     * chains itself to the next queue entry from the SUCCESS and FAILED branches. It runs on IO
     * threads and mutates fields shared with the callbacks.
     */
    private fun downloadItemProcess(
        downloadItem: DownloadEntity,
        downloadQueuedItems: List<DownloadEntity>
    ) {
        // From Q on, files go into the app-specific music directory, which needs no storage
        // permission. The !! throws if shared storage is unavailable, because getExternalFilesDir
        // then returns null. Before Q the duplicate slash collapses and the folder is Braravex at
        // the storage root.
        val downloadDirectory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            baseContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!
        } else {
            File(Environment.getExternalStorageDirectory(), "//Braravex")
        }
        // mkdirs creates both the root and the per-pageType subfolder as needed. Its result is not
        // checked.
        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs()
        }
        val subDirectory = File(downloadDirectory, downloadItem.pageType)
        if (!subDirectory.exists()) {
            subDirectory.mkdirs()
        }
        // Strips path separators, Windows-reserved characters and control codes 0x00–0x1f, then
        // collapses whitespace runs to one space. For example "Live: Set/1" becomes "Live Set1".
        // If nothing is left, "download" is used.
        val fileBaseName = "${downloadItem.title}_${downloadItem.name}"
            .replace(Regex("[\\\\/:*?\"<>|\\x00-\\x1f]"), "")
            .replace(Regex("\\s+"), " ")
            .trim()
            .ifEmpty { "download" }
        // For example " .MP3 " becomes "MP3". The extension keeps its case.
        val rawExtension =
            downloadItem.downloadExt
                .trim()
                .removePrefix(".")
        // At most ten characters are kept before the non-alphanumerics are removed. For example
        // "m4a?x" becomes "m4ax", and an empty or all-symbol value falls back to "mp3".
        val safeExtension =
            rawExtension
                .take(10)
                .replace(Regex("[^a-zA-Z0-9]"), "")
                .ifEmpty { "mp3" }
        val extensionPart = ".$safeExtension"
        // The id prefix keeps file names distinct when two items share a title and name. A null id
        // gives no prefix.
        val prefixPart =
            downloadItem.id?.let { "${it}_" } ?: ""
        // The 240-byte cap stays under the common 255-byte file name limit of Linux filesystems,
        // which counts UTF-8 bytes, not characters.
        val maxFullNameBytes = 240
        val maxPrefixBytes = prefixPart.toByteArray(Charsets.UTF_8).size
        val maxExtensionBytes = extensionPart.toByteArray(Charsets.UTF_8).size
        // Example: id 7 gives "7_" (2 bytes) and ".mp3" (4 bytes), so the base may use 240 − 2 − 4
        // = 234 bytes. The base never gets fewer than 20 bytes.
        val maxBaseBytes = (maxFullNameBytes - maxPrefixBytes - maxExtensionBytes).coerceAtLeast(20) // حداقل 20 بایت برای نام
        // Cuts by encoded size, not character count. Persian letters take 2 bytes each in UTF-8,
        // so a 234-byte budget holds 117 of them, or 234 ASCII letters.
        val safeBaseName = buildString {
            var currentSize = 0
            for (char in fileBaseName) {
                val charBytes = char.toString().toByteArray(Charsets.UTF_8).size
                if (currentSize + charBytes > maxBaseBytes) break
                append(char)
                currentSize += charBytes
            }
        }
        // Truncation can end on a separator, so trailing dots, underscores and spaces are removed.
        // A base made only of these becomes empty, leaving for example "7_.mp3".
        val safeBaseNameTrimmed = safeBaseName.trimEnd('.', '_', ' ')
        val fileName =
            "$prefixPart$safeBaseNameTrimmed$extensionPart"

        val file = File(subDirectory, fileName)
        // Any earlier file with the same name is deleted so Ketch writes the download from
        // scratch.
        if (file.exists()) file.delete()
        val downloadId = downloadItem.id
        val info = "${downloadItem.title} ${downloadItem.name}"
        val size = downloadItem.downloadSize
        val image = downloadItem.image
        // The package is set so that the broadcast reaches the receiver registered as not exported
        // in onStartCommand. FLAG_UPDATE_CURRENT reuses request code 10 for every item.
        closePI = PendingIntent.getBroadcast(
            applicationContext,
            10,
            Intent(CLOSE_ACTION).setPackage(applicationContext.packageName),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        openPI = PendingIntent.getBroadcast(
            applicationContext,
            20,
            Intent(OPEN_ACTION),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Each item gets fresh RemoteViews. The progress updates and the image callback both
        // mutate this field.
        remoteViews = RemoteViews(this.applicationContext.packageName, R.layout.dialog_notify)
        val stilizeText = info.let { item ->
            if (item == "") "  " else item
        }
        // Text before the first '$', trailing empty parts ignored
        var textNew: String =
            try {
                // "A$B" gives "A", and a longer title is cut to 40 characters plus "..". An input
                // of only "$" splits into two empty strings that are both dropped, so [0] throws
                // and the catch shows the whole text.
                stilizeText.split(Regex("\\$")).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0].let {
                        if (it.length > 40) it.take(40) + ".." else it
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                stilizeText
            }

        // The title is drawn into a bitmap with the app's font, because RemoteViews text views
        // cannot take a custom typeface.
        remoteViews.setImageViewBitmap(
            R.id.txt_dl,
            TextBitmapUtils.createTextBitmap(
                textNew.let { item -> item },
                baseContext.loadTypeFace(com.airbnb.lottie.R.font.dana_m),
                16.toPx(),
                R.color.white,
                true,
                false,
                0
            )
        )
        remoteViews.setOnClickPendingIntent(R.id.widget_close, closePI)
        remoteViews.setTextViewText(R.id.widget_txt_download_percent, "0 %".toWestern())
        remoteViews.setViewVisibility(R.id.widget_progress, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.widget_close, View.VISIBLE)
        // The bar starts at 0 of 100 and is determinate. PROGRESS events later move it.
        remoteViews.setProgressBar(
            R.id.widget_progress,
            100,
            0, false
        )

        // A missing or non-numeric size counts as 0 bytes, so the line reads "0 / " followed by
        // formatSize(0).
        val realSize = size?.toLongOrNull()
        val sizeText = "0 / ${formatSize(realSize ?: 0L).also { totalSize=it }}".toWestern()
        remoteViews.setTextViewText(R.id.widget_txt_download_size, sizeText)
        // The same RemoteViews is used for the normal, custom and expanded layouts, so the
        // notification looks the same collapsed or expanded.
        notificationBuilder =
            NotificationCompat.Builder(this, "download").apply {
                setContentTitle(getString(R.string.title_download_started))
                setContent(remoteViews)
                setCustomContentView(remoteViews)
                setCustomBigContentView(remoteViews)
                setContentIntent(openPI)
                setContentText(getString(R.string.title_download_started))
                setSmallIcon(R.drawable.ic_download)
                setOngoing(true)
                setSilent(true)
                priority = NotificationCompat.PRIORITY_HIGH
                setAutoCancel(false)
            }
        // Channels exist only on Android O and later. Registering the "download" id again does not
        // create a second channel, and any failure is logged and ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val channel =
                    NotificationChannel(
                        "download",
                        "Channel audio",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                channel.setSound(null, null)
                channel.enableVibration(false)
                channel.enableLights(false)
                notificationManager.createNotificationChannel(channel)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        notification = notificationBuilder.build()
        // FLAG_NO_CLEAR stops the user from swiping the notification away while the download runs.
        this.notification?.let { it.flags = it.flags or Notification.FLAG_NO_CLEAR }
        // startForeground with DEFAULT_ID replaces the placeholder from onStartCommand with this
        // item's notification. From S on, the service type is passed explicitly through
        // ServiceCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notification?.let {
                ServiceCompat.startForeground(
                    this, DEFAULT_ID, it,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            }
        } else {
            startForeground(DEFAULT_ID, notification)
        }

        // Coil loads the image asynchronously. Until onSuccess runs, the notification shows no
        // icon.
        val loader = ImageLoader(baseContext)
        val request =
            ImageRequest.Builder(baseContext)
                .data(image)
                .target(
                    onSuccess = { result ->
                        val drawable = result.asDrawable(resources)
                        thumbnail = drawable.toBitmap()
                        // ✅ محاسبه شعاع گوشه‌ها (مثلاً 16dp)
                        val cornerRadiusPx = 16f * resources.displayMetrics.density
                        val bitmapImage = thumbnail?.roundCorners(
                            cornerRadiusPx,
                            cornerRadiusPx
                        )
                        remoteViews.setImageViewBitmap(R.id.widget_icon, bitmapImage)
                        try {
                            // Rebuilds from the builder, whose content is the same RemoteViews now
                            // holding the rounded icon. This reads notificationManager, which
                            // onStartCommand sets.
                            notification = notificationBuilder.build()
                            notificationManager.notify(DEFAULT_ID, notification)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            // If re-posting fails, every download is cancelled and the service
                            // stops entirely.
                            ketch.cancelAll()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                stopForeground(Service.STOP_FOREGROUND_REMOVE)
                            } else {
                                stopForeground(true)
                            }
                            stopSelf()
                        }
                    }
                )
                .build()
        loader.enqueue(request)
        // Captured by the collector below, so each item has its own high-water mark.
        var lastProgress = 0
        Log.d("downloaderTTT",fileName)
        // The !! throws when downloadUrl is null. The id returned by Ketch keys both the status
        // flow and the jobs map.
        val id = ketch.download(url = downloadItem?.downloadUrl!!, path = subDirectory.path, fileName = fileName)
        // Collection runs until the job is cancelled. Each emitted DownloadModel is handled in
        // order by emit.
        val job = serviceScope.launch {
            ketch.observeDownloadById(id).collect(
                object : FlowCollector<DownloadModel> {
                    override suspend fun emit(
                        value: DownloadModel
                    ) {
                        when (value.status) {
                            Status.QUEUED -> Log.d("downloaderTest", "Queue")
                            Status.STARTED -> Log.d("downloaderTest", "start")
                            Status.PROGRESS -> {
                                val progress = value.progress
                                Log.d("downloaderTest", "progress=$progress")
                                // Only increases redraw the notification, so there are at most 100
                                // updates per item. Repeated or lower values are ignored.
                                if (progress > lastProgress) {
                                    lastProgress = progress
                                    remoteViews.setProgressBar(
                                        R.id.widget_progress,
                                        100,
                                        progress,
                                        false
                                    )
                                    // The bytes done are estimated from the declared size, not
                                    // read from Ketch. For example, progress 40 with size
                                    // "5242880" gives 0.4 × 5242880 = 2097152, which is passed to
                                    // formatSize.
                                    var progressText: String = ((progress / 100.0) * (size?.toLongOrNull() ?: 0)).let {
                                        formatSize(it.toLong())
                                    }
                                    progressText = "$progressText / $totalSize".toWestern()
                                    remoteViews.setTextViewText(
                                        R.id.widget_txt_download_size,
                                        progressText
                                    )

                                    remoteViews.setTextViewText(
                                        R.id.widget_txt_download_percent,
                                        "$progress %".toWestern()
                                    )

                                    // A new builder is made with the current RemoteViews and
                                    // stored in the field. Any later rebuild, such as the image
                                    // callback, then uses this state.
                                    NotificationCompat.Builder(
                                        applicationContext,
                                        "download"
                                    ).apply {
                                        setContent(remoteViews)
                                        setCustomContentView(remoteViews)
                                        setCustomBigContentView(remoteViews)
                                        setContentIntent(openPI)
                                        setSmallIcon(R.drawable.ic_download)
                                        setOngoing(true)
                                        setSilent(true)
                                        priority = NotificationCompat.PRIORITY_HIGH
                                        setAutoCancel(false)
                                    }.also { new ->
                                        notificationBuilder = new
                                    }

                                    notification = notificationBuilder.build().also {
                                        it.flags = it.flags or Notification.FLAG_NO_CLEAR
                                    }
                                    // Calling startForeground again with the same id updates the
                                    // visible notification in place.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        notification?.let {
                                            ServiceCompat.startForeground(
                                                this@DownloadService, DEFAULT_ID, it,
                                                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                                            )
                                        }
                                    } else {
                                        startForeground(DEFAULT_ID, notification)
                                    }

                                    // The listener receives the progress and the item first, then
                                    // the queue list that this call started with.
                                    progressListener?.invoke(Pair(progress,downloadItem), downloadQueuedItems)
                                }
                            }
                            Status.CANCELLED -> Log.d("downloaderTest", "cancel")
                            // The failed item is not removed from the queue here. After a 500 ms
                            // pause, the entry at index 1 is treated as the next one.
                            Status.FAILED -> {
                                delay(500)
                                val queuedItems = databaseRepository.dataStore.getDownloadQueue()
                                // With zero or one entry, meaning only the failed item is left,
                                // the notification is removed and the service stops.
                                if (queuedItems.size <= 1) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        stopForeground(Service.STOP_FOREGROUND_REMOVE)
                                    } else {
                                        stopForeground(true)
                                    }
                                    stopSelf()
                                } else {
                                    downloadItemProcess(
                                        queuedItems[1],
                                        queuedItems.subList(1, queuedItems.size - 1)
                                    )
                                }
                            }
                            // The listener is told 100 first. The file work then runs on a
                            // Default-dispatcher coroutine so this collector returns right away.
                            Status.SUCCESS -> {
                                try {
                                    progressListener?.invoke(Pair(100,downloadItem), downloadQueuedItems)
                                    CoroutineScope(Dispatchers.Default).launch {
                                        try {
                                            val path = subDirectory.path
                                            // The doubled slash collapses, so images go in an
                                            // "image" folder inside the item's subfolder, named
                                            // <id>.png.
                                            val filess = File(path, "//image")
                                            if (!filess.exists()) {
                                                filess.mkdirs()
                                            }
                                            val finalFile: String = filess.path + "/" + downloadItem.id + ".png"
                                            val myFile = File(finalFile)
                                            if (myFile.exists()) myFile.delete()
                                            try {
                                                val out = FileOutputStream(myFile)
                                                // PNG is lossless, so the quality value 90 has no
                                                // effect. A null thumbnail throws here and is caught
                                                // just below, so the record is still saved.
                                                thumbnail!!.compress(
                                                    Bitmap.CompressFormat.PNG,
                                                    90,
                                                    out
                                                )
                                                out.flush()
                                                out.close()
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                            // These paths are set on the in-memory entity that was
                                            // passed to progressListener and to
                                            // showCompleteNotification.
                                            downloadItem.downloadImagePath = myFile.path
                                            downloadItem.downloadPath = file.path
                                            // runBlocking keeps the order fixed: the play record
                                            // is stored and the queue entry removed before the
                                            // queue is read again. The next item is started before
                                            // the broadcast below is sent.
                                            runBlocking {
                                                databaseRepository.insertPlayRecordFromDownload(
                                                    downloadId,
                                                    file.path,
                                                    myFile.path
                                                )
                                                // The finished item is removed before the queue is
                                                // re-read, so queuedItems.first() below is the next
                                                // pending item.
                                                databaseRepository.dataStore.deleteQueuedDownload(downloadItem)
                                                showCompleteNotification(downloadItem)
                                                // The 800 ms pause lets the completion notification
                                                // appear before the next item replaces the
                                                // foreground notification.
                                                delay(800)
                                                val queuedItems = databaseRepository.dataStore.getDownloadQueue()
                                                if (queuedItems.isNotEmpty()) {
                                                    downloadItemProcess(queuedItems.first(), queuedItems)
                                                } else {
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                        stopForeground(Service.STOP_FOREGROUND_REMOVE)
                                                    } else {
                                                        stopForeground(true)
                                                    }
                                                    stopSelf()
                                                }
                                            }
                                            // In-app listeners get "complete_download" together
                                            // with the item id through LocalBroadcastManager.
                                            val intent = Intent("Local_Broadcast")
                                            intent.putExtra("Local_Broadcast_status", "complete_download")
                                            intent.putExtra("Local_Broadcast_value", downloadItem.id)
                                            LocalBroadcastManager.getInstance(baseContext).sendBroadcast(intent)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            // On any error in the save steps, the queue is re-read
                                            // after 800 ms. A single remaining entry stops the
                                            // service, and more entries start the one at index 1.
                                            delay(800)
                                            val queuedItems = databaseRepository.dataStore.getDownloadQueue()
                                            if (queuedItems.isNotEmpty()) {
                                                if (queuedItems.size == 1) {
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                        stopForeground(Service.STOP_FOREGROUND_REMOVE)
                                                    } else {
                                                        stopForeground(true)
                                                    }
                                                    stopSelf()
                                                } else {
                                                    downloadItemProcess(
                                                        queuedItems[1],
                                                        queuedItems.subList(1, queuedItems.size - 1)
                                                    )
                                                }
                                            } else {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                    stopForeground(Service.STOP_FOREGROUND_REMOVE)
                                                } else {
                                                    stopForeground(true)
                                                }
                                                stopSelf()
                                            }
                                        }
                                    }
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        stopForeground(Service.STOP_FOREGROUND_REMOVE)
                                    } else {
                                        stopForeground(true)
                                    }
                                    stopSelf()
                                }
                            }
                            else->{

                            }
                        }
                    }
                }
            )

        }
        // Registered after launch, so onDestroy can cancel this collector by its Ketch id.
        jobs[id] = job
    }

    /**
     * Builds a separate, dismissible notification on the "downloadsComplete" channel. It needs
     * openPI from downloadItemProcess and notificationManager from onStartCommand to be set
     * already.
     */
    private fun showCompleteNotification(downloadedItem: DownloadEntity) {
        val image = downloadedItem.image
            val completeRemoteViews = RemoteViews(
                applicationContext.packageName,
                R.layout.dialog_notify_complete
            ).apply {
                // Same title handling as the progress view, with a 45-character cut instead of 40.
                val stilizeText = "${downloadedItem.title} ${downloadedItem.name}".let { item ->
                    if (item == "") "  " else item
                }
                // Text before the first '$', trailing empty parts ignored
                var textNew: String =
                    try {
                        stilizeText.split(Regex("\\$")).dropLastWhile { it.isEmpty() }
                            .toTypedArray()[0].let {
                                if (it.length > 45) it.take(45) + ".." else it
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        stilizeText
                    }
                setImageViewBitmap(
                    R.id.txt_dl,
                    TextBitmapUtils.createTextBitmap(
                        textNew.let { item -> item },
                        baseContext.loadTypeFace(com.airbnb.lottie.R.font.dana_m),
                        16.toFloat() * Resources.getSystem().displayMetrics.density,
                        R.color.white,
                        true,
                        false,
                        0
                    )
                )
                // The second line shows the app name in the Yekan font, rendered as a bitmap so
                // the custom typeface works in RemoteViews.
                setImageViewBitmap(
                    R.id.text_description,
                    TextBitmapUtils.createTextBitmap(
                        getString(R.string.app_name),
                        baseContext.loadTypeFace(R.font.yekan_font),
                        13.toFloat() * Resources.getSystem().displayMetrics.density,
                        R.color.white,
                        false,
                        false,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            25.toFloat() * Resources.getSystem().displayMetrics.density,
                            baseContext.resources.displayMetrics
                        ).toInt()
                    )
                )
            }
            // This local builder shadows the field, so the ongoing progress builder is left
            // untouched.
            val notificationBuilder =
                NotificationCompat.Builder(this, "downloadsComplete").apply {
                    setContentTitle(getString(R.string.title_download_complete))
                    setContent(completeRemoteViews)
                    setCustomContentView(completeRemoteViews)
                    setCustomBigContentView(completeRemoteViews)
                    setContentIntent(openPI)
                    setContentText(getString(R.string.title_download_complete))
                    setSmallIcon(R.drawable.ic_download)
                    // Unlike the progress notification, this one is not ongoing and has no
                    // FLAG_NO_CLEAR, so the user can dismiss it.
                    setOngoing(false)
                    setOnlyAlertOnce(true)
                    priority = NotificationCompat.PRIORITY_HIGH
                    setAutoCancel(false)
                }
            var completeNotification = notificationBuilder.build()
        // The id is offset from DEFAULT_ID so the completion notice does not replace the
        // foreground progress notification.
        val randomVal = Random(100).nextInt() + 200
        val loader = ImageLoader(baseContext)
        // When the image arrives, the icon is set and the notification is posted again under the
        // same id, replacing the version without an icon.
        val request =
            ImageRequest.Builder(baseContext)
                .data(image)
                .target(
                    onSuccess = { result ->
                        val drawable = result.asDrawable(baseContext.resources)
                        val bitmapImage = drawable.toBitmap(result.width, result.height)
                        completeRemoteViews.setImageViewBitmap(R.id.widget_icon, bitmapImage)
                        notificationBuilder.setCustomContentView(completeRemoteViews)
                        notificationBuilder.setCustomBigContentView(completeRemoteViews)
                        notificationBuilder.setContent(completeRemoteViews)
                        completeNotification = notificationBuilder.build()
                        notificationManager.notify(randomVal, completeNotification)
                    }
                )
                .build()
        loader.enqueue(request)
            // The "downloadsComplete" channel is registered before the first notify below, because
            // on O and later a post to a channel that does not exist is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val notificationManager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    val channel =
                        NotificationChannel(
                            "downloadsComplete",
                            "Channel audio",
                            NotificationManager.IMPORTANCE_DEFAULT
                        )
                    channel.setSound(null, null)
                    channel.enableVibration(false)
                    channel.enableLights(false)
                    notificationManager.createNotificationChannel(channel)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        // Posts the version without an icon right away. The image callback may replace it later.
        notificationManager.notify(randomVal, completeNotification)
    }
    /**
     * Builds the placeholder foreground notification before any database work. A service started
     * with startForegroundService must call startForeground soon or the system stops it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
       try {
           // These assignments give the lateinit fields their first values, which
           // showCompleteNotification and the image callback rely on.
           notificationBuilder = NotificationCompat.Builder(baseContext, "download")
           notificationManager =
               baseContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
           notificationBuilder.apply {
               setSmallIcon(R.drawable.ic_download)
               setContentTitle(getString(R.string.title_download_process))
               setOngoing(true)
               setSilent(true)
               setAutoCancel(false)
               setVibrate(longArrayOf(0L))
               priority = NotificationManager.IMPORTANCE_HIGH
               setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
               setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
           }
           // This is the first registration of the "download" channel, at high importance with
           // lights on. downloadItemProcess later registers the same id again.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               val importance = NotificationManager.IMPORTANCE_HIGH
               val notificationChannel =
                   NotificationChannel(
                       "download",
                       "download",
                       importance
                   )
               notificationChannel.enableLights(true)
               notificationChannel.lightColor = Color.GREEN
               notificationChannel.enableVibration(false)
               notificationChannel.setSound(null, null)
               notificationManager.createNotificationChannel(notificationChannel)
           }
           notification = notificationBuilder.build()
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
               notification?.let {
                   ServiceCompat.startForeground(
                       this@DownloadService, DEFAULT_ID, it,
                       ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                   )
               }

           } else {
               startForeground(DEFAULT_ID, notification)
           }
           // The queue is read off the main thread. Only the first entry is started, and later
           // items are started by the SUCCESS and FAILED branches.
           CoroutineScope(Dispatchers.IO + serviceJob).launch {
               try {
                   val downloadQueuedItems = databaseRepository.dataStore.getDownloadQueue()
                   // An empty queue leaves the service in the foreground with the placeholder
                   // notification, and nothing stops it here.
                   if (downloadQueuedItems.isNotEmpty()) {
                       val downloadItem = downloadQueuedItems.first()
                       downloadItemProcess(downloadItem,downloadQueuedItems)
                   }
               } catch (ex: Exception) {
                   ex.printStackTrace()
                   ketch.cancelAll()
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                       stopForeground(Service.STOP_FOREGROUND_REMOVE)
                   } else {
                       stopForeground(true)
                   }
                   stopSelf()
               }
           }
           // The close button's broadcast is handled by CloseDownloadReceiver, which is given this
           // service.
           val intentFilter =
               IntentFilter().apply {
                   addAction(CLOSE_ACTION)
               }
           val dsBroadcastReceiver =
               CloseDownloadReceiver(
                   this
               )
           ContextCompat.registerReceiver(
               this,
               dsBroadcastReceiver,
               intentFilter,
               ContextCompat.RECEIVER_NOT_EXPORTED
           )
           // START_STICKY asks the system to restart the service after it is killed. The queue is
           // then read again from the database.
           return START_STICKY
       }
       catch (e:Exception){
           e.printStackTrace()
           // Reached when setup throws before returning. ketch comes from onCreate, so cancelAll
           // is called on an initialized client.
           ketch.cancelAll()
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               stopForeground(Service.STOP_FOREGROUND_REMOVE)
           } else {
               stopForeground(true)
           }
           stopSelf()
           // START_NOT_STICKY stops the system from recreating a service that failed to start.
           return START_NOT_STICKY
       }
    }
}

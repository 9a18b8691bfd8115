/*
 * Copies a content URI into the app cache, shows a foreground notification with upload progress,
 * and sends the copy as a multipart form-data part through ApiRepository. onStartCommand drives
 * the flow: it posts a first foreground notification, copies the file on the IO dispatcher, swaps
 * in a custom progress notification, registers a receiver for "closeSend" and calls uploadFile.
 * UploadRequestBody wraps the file body so each write to the sink reports a percentage to the
 * progress callback. The service leaves the foreground and stops after a failed copy or when the
 * repository emits an l23.c value.
 */
package ir.talletix.ui.radio.sendFile

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.provider.OpenableColumns
import android.view.View
import android.widget.RemoteViews
import ir.talletix.R
import ir.talletix.network.repository.ApiRepository
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ai2
import unnamed.bp
import unnamed.cq3
import unnamed.cx4
import unnamed.eh4
import unnamed.f20
import unnamed.fx4
import unnamed.ho6
import unnamed.k85
import unnamed.kt4
import unnamed.l14
import unnamed.l23
import unnamed.l85
import unnamed.n02
import unnamed.n5
import unnamed.pm5
import unnamed.q92
import unnamed.r40
import unnamed.ra2
import unnamed.s6
import unnamed.v1
import unnamed.w1
import unnamed.w40
import unnamed.wh1
import unnamed.xj3
import unnamed.zs4
import unnamed.zx4

/**
 * Clients that bind get a LocalBinder with no methods of its own. The upload is started only
 * through onStartCommand, with the intent extras "text", "type", "url" and "base_url".
 */
class SendFileService : ra2(1) {

    companion object {
        /**
         * Serves both as the starting count of written bytes and as the bound that totalBytes must
         * exceed before a percentage is computed.
         */
        private const val BASE_INDEX = 0
        /**
         * Reads the MIME type and the display name and size columns of the first row. A column the
         * provider lacks (index -1) stays null. A null cursor or a cursor with no rows yields only
         * the MIME type, which may itself be null.
         */
        private fun queryUriInfo(
            context: Context,
            uri: Uri
        ): UriInfo {
            val cr = context.contentResolver
            val mime = cr.getType(uri)
            cr.query(
                uri,
                arrayOf(
                    OpenableColumns.DISPLAY_NAME,
                    OpenableColumns.SIZE
                ),
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIdx =
                        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE)
                    var name: String? = null
                    var size: Long? = null
                    if (nameIdx >= 0) name = cursor.getString(nameIdx)
                    // A null SIZE stays null instead of being read as a number.
                    if (sizeIdx >= 0 && !cursor.isNull(sizeIdx)) size =
                        cursor.getLong(sizeIdx)
                    return UriInfo(name, mime, size)
                }
            }
            return UriInfo(null, mime, null)
        }

        /**
         * The cache file takes the provider's display name, or upload_ plus the current time in
         * milliseconds. Each of the characters \ / : * ? " < > | becomes an underscore, so
         * a:b/c.mp3 turns into a_b_c.mp3. Returns null only when the resolver gives no input
         * stream. Query and I/O exceptions reach the caller.
         */
        private fun copyUriToCache(
            service: SendFileService,
            context: Context,
            uri: Uri,
        ): File? {
            val cr = context.contentResolver
            val info = queryUriInfo(context, uri)
            val suggested = (info.displayName)
                ?: "upload_${System.currentTimeMillis()}"
            val safeName = suggested.replace("""[\\/:*?"<>|]""".toRegex(), "_")

            // Names are not made unique, so copying two URIs with the same display name truncates
            // and overwrites the earlier cache file.
            val outFile = File(context.cacheDir, safeName)

            val input = cr.openInputStream(uri)
            if (input == null) {
                return null
            } else {
                // use closes both streams even when copyTo throws partway.
                input.use { inp ->
                    FileOutputStream(outFile).use { out ->
                        inp.copyTo(out)
                    }
                }
                return outFile
            }
        }
    }

    /**
     * The content type comes from the wrapped body's b and the length from the length() of its c.
     * d wraps the destination sink so every write is counted before the wrapped body writes into
     * it.
     */
    private class UploadRequestBody(
        private val body: cx4,
        private val progressCallback: wh1,
        private val bufferPolicy: f20,
    ) :
        fx4() {

        override fun b(): xj3? = body.b

        override fun a(): Long = body.c.length()

        /**
         * totalBytes is read once from body.a() before any writes. Each D0 first forwards to the
         * wrapped sink, then adds byteCount. When the total is positive it passes
         * written*100/totalBytes, with bounds 0 and 100, through zs4.N to the callback. A zero
         * total reports nothing.
         */
        override fun d(sink: w40) {
            val totalBytes = body.a()
            val pSink = object : n02(sink) {
                private var written = BASE_INDEX.toLong()
                override fun D0(source: r40, byteCount: Long) {
                    a.D0(source, byteCount)
                    written += byteCount
                    if (totalBytes > BASE_INDEX) {
                        // The product is computed in Long before toInt(), so large files do not
                        // overflow Int. For example, 2,500,000 written of 10,000,000 gives 25.
                        val percent =
                            zs4.N((written * 100 / totalBytes).toInt(), 0, 100)
                        progressCallback.b(percent)
                    }
                }
            }
            // buffered is flushed after body.d returns, so bytes it still holds reach pSink and
            // are counted.
            val buffered = kt4(pSink)
            body.d(buffered)
            buffered.flush()
        }
    }

    /**
     * Each field is null when the provider does not report it.
     */
    data class UriInfo(
        val displayName: String?,
        val mimeType: String?,
        val size: Long?
    )

    /**
     * Holds the notification built last: first the one from onStartCommand, then the one from
     * showProgressNotification.
     */
    internal var notification: Notification? = null
    /**
     * closePI and openPI are assigned only in showProgressNotification. closePI fires "closeSend",
     * which the receiver registered in onStartCommand listens for. openPI fires "openDl" and
     * becomes the content intent.
     */
    internal lateinit var closePI: PendingIntent
    internal lateinit var openPI: PendingIntent
    internal lateinit var remoteViews: RemoteViews

    private lateinit var notificationBuilder: l14
    /**
     * Assigned only in onStartCommand. showProgressNotification uses a local manager of the same
     * name instead.
     */
    internal lateinit var notificationManager: NotificationManager

    /**
     * Filled from the size passed to showProgressNotification. It is empty until that runs.
     */
    var totalSizeText: String = ""
    /**
     * Holds a SendFileCallbacks, not a UriInfo. Nothing in this class assigns it.
     */
    var uriInfo: SendFileCallbacks? = null
    private val binder = LocalBinder()
    /**
     * Must be set before uploadFile's coroutine reads it. Otherwise the lateinit access throws
     * inside that coroutine's try, and the error is reported through onResult.
     */
    lateinit var detailRepository: ApiRepository

    inner class LocalBinder : Binder()

    /**
     * Builds the custom progress view for a file of the given name and size and promotes the
     * service to the foreground with it. Both pending intents use request code 0 with different
     * actions.
     */
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    fun showProgressNotification(
        songName: String,
        size: String,
    ) {
        closePI = PendingIntent.getBroadcast(
            applicationContext, 0, Intent("closeSend"),
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )
        openPI = PendingIntent.getBroadcast(
            applicationContext, 0, Intent("openDl"),
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )
        remoteViews =
            RemoteViews(applicationContext.packageName, 2131558453)
        var songN = songName
        /**
         * An empty name becomes two spaces, so the split below has some text to work on.
         */
        if (songName == "") {
            songN = "  "
        }
        try {
            // Keeps the text before the first literal $, then cuts it to 30 characters plus "..".
            // A name made only of $ signs splits into empties that dropLastWhile removes entirely.
            // Then [0] throws, the catch logs it, and songN keeps the unsplit name.
            val dirs = Regex("\\$").split(songN).dropLastWhile { it.isEmpty() }
            songN = dirs.toTypedArray()[0]
            if (songN.length > 30) {
                songN = songN.substring(0, 30) + ".."
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        /**
         * baseContext!! and the !! on zx4.b's result throw if either is null, and nothing in this
         * method catches that.
         */
        remoteViews.setImageViewBitmap(
            R.id.icon, ai2.b(
                songN,
                zx4.b(
                    baseContext!!,
                    2131296257
                )!!, eh4.p(16),
                2131099684, true,
                false, 0
            )
        )
        remoteViews.setImageViewResource(
            R.id.notificationCover,
            2131230972
        )
        remoteViews.setOnClickPendingIntent(R.id.button_close, closePI)
        /**
         * Text, bar and byte counter start at 0 %, 0 of 100 and 0 / total, to be advanced by the
         * progress callback.
         */
        remoteViews.setTextViewText(
            R.id.ButtonText,
            eh4.O("0 %")
        )
        remoteViews.setViewVisibility(
            R.id.notification_progress, View.VISIBLE
        )
        remoteViews.setViewVisibility(
            R.id.button_close, View.VISIBLE
        )
        remoteViews.setProgressBar(
            R.id.notification_progress, 100, 0, false
        )
        /**
         * A null from pm5.J counts as 0 bytes, so totalSizeText is still formatted from a number.
         */
        var total = pm5.J(size)
        if (total == null) {
            total = 0L
        }
        totalSizeText = eh4.n(total)
        val textSize = "0 / $totalSizeText"
        remoteViews.setTextViewText(
            R.id.notification_downloaded,
            eh4.O(textSize)
        )
        /**
         * The "sendFile" channel id matches the channel created below on Android O and newer.
         */
        notificationBuilder = l14(
            this,
            "sendFile"
        )
        notificationBuilder.h(getString(2131886702))
        val builderNotification = notificationBuilder.A
        builderNotification.contentView = remoteViews
        notificationBuilder.u = remoteViews
        notificationBuilder.v = remoteViews
        notificationBuilder.g = openPI
        notificationBuilder.f =
            l14
                .d(getString(2131886702))
        builderNotification.icon = 2131230972
        notificationBuilder.e(2, true)
        notificationBuilder.B = true
        notificationBuilder.i = 1
        notificationBuilder.e(16, false)
        notification = notificationBuilder.c()
        /**
         * Creates "sendFile" again without sound, vibration or lights, and only logs failures.
         * onStartCommand normally created the channel first, and the platform does not change
         * settings such as lights on an existing channel, so its earlier values stay.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val notificationManager =
                    getSystemService(
                        NOTIFICATION_SERVICE
                    ) as NotificationManager
                bp.f()
                val importance =
                    NotificationManager.IMPORTANCE_DEFAULT
                val mChannel = NotificationChannel(
                    "sendFile", "Channel audio", importance
                )
                mChannel.setSound(null, null)
                mChannel.enableVibration(false)
                mChannel.enableLights(false)
                notificationManager.createNotificationChannel(
                    mChannel
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 32 = FLAG_NO_CLEAR, so the progress notification can't be swiped away
        notification?.let { it.flags = (it.flags or 32) }
        /**
         * Before Android S this calls startForeground with id 18, the same id onStartCommand uses,
         * so the progress notification replaces the first one.
         */
        if (Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.S
        ) {
            notification?.let {
                w1.g(
                    this,
                    it
                )
            }
        } else startForeground(18, notification)
    }

    /**
     * Binding starts nothing. Uploads begin only through onStartCommand.
     */
    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    /**
     * Posts a high-importance foreground notification at once, reads the extras and launches the
     * copy-and-upload coroutine. It returns START_STICKY whether setup succeeds or throws. A
     * sticky restart can pass a null intent, so every extra defaults to an empty string and url
     * parses to an empty Uri.
     */
    override fun onStartCommand(intent: Intent?, by: Int, st: Int): Int {
        try {
            notificationBuilder = l14(baseContext, "sendFile")
            notificationManager =
                baseContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val notification = notificationBuilder.A
            notification.icon = 2131230972
            notificationBuilder.h(getString(2131886568))
            notificationBuilder.e(2, true)
            notificationBuilder.B = true
            notificationBuilder.e(16, false)
            notification.vibrate = longArrayOf(0L)
            notificationBuilder.i = NotificationManager.IMPORTANCE_HIGH

            notificationBuilder.t = 1
            notificationBuilder.y = 1
            val i = Build.VERSION.SDK_INT
            if (i >= Build.VERSION_CODES.O) {
                bp.f()
                val notificationChannel = NotificationChannel(
                    "sendFile", "sendFile", NotificationManager
                        .IMPORTANCE_HIGH
                )
                notificationChannel.enableLights(true);
                notificationChannel.lightColor = Color.GREEN
                notificationChannel.enableVibration(false)
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(
                    notificationChannel
                )
            }
            this.notification = notificationBuilder.c()
            if (i >= Build.VERSION_CODES.S) {
                this.notification?.let {
                    v1.h(
                        this,
                        it
                    )
                }
            } else {
                startForeground(18, this.notification)
            }

            val text: String =
                intent?.getStringExtra("text") ?: ""
            val type: String =
                intent?.getStringExtra("type") ?: ""
            val url: String = intent?.getStringExtra("url") ?: ""
            val songUri: Uri =
                Uri.parse(url)
            val baseUrl: String = intent?.getStringExtra("base_url") ?: ""
            // The copy runs off the main thread, so a large file does not block it; the
            // notification, receiver and upload follow on the main thread once it is done.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // copy!! turns a null from copyUriToCache into a NullPointerException, which
                    // the catch below handles.
                    val copy = withContext(Dispatchers.IO) { copyUriToCache(this@SendFileService, baseContext, songUri) }
                    showProgressNotification(
                        copy!!.name ?: "",
                        copy.length().toString()
                    )
                    val filter = IntentFilter()
                    filter.addAction("closeSend")
                    // Registered only after the progress notification exists, so the close
                    // button's "closeSend" broadcast has a listener.
                    @SuppressLint("UnspecifiedRegisterReceiverFlag") registerReceiver(
                        l85(
                            this@SendFileService
                        ), filter
                    )
                    var counter: Ref.IntRef = Ref.IntRef()
                    // The original URI is passed so uploadFile can read its MIME type. The cached
                    // copy supplies the bytes and the file name.
                    uploadFile(
                        baseContext,
                        baseUrl,
                        songUri,
                        copy,
                        text,
                        type,
                        wh1(counter, this@SendFileService, copy, text),
                        n5(5, this@SendFileService)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Nothing is uploaded, so the service leaves the foreground and stops.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) k85.a(this@SendFileService) else stopForeground(true)
                    stopSelf()
                }
            }
            return START_STICKY
        } catch (ioe: Exception) {
            ioe.printStackTrace()
            return START_STICKY
        }
    }

    /**
     * Builds one multipart part from the cached file and collects the repository flow on the IO
     * dispatcher. A missing MIME type becomes application/octet-stream. A type that xj3.a.a
     * rejects with IllegalArgumentException leaves mediaType null.
     */
    private fun uploadFile(
        context: Context,
        baseUrl: String,
        uri: Uri,
        file: File,
        text: String,
        type: String,
        onProgress: wh1,
        onResult: n5,
    ) {
        val info = queryUriInfo(context, uri)
        val mime = info.mimeType ?: "application/octet-stream"
        val mediaType = try {
            xj3.a.a(mime)
        } catch (e: IllegalArgumentException) {
            null
        }
        val rawBody = cx4(mediaType, file)
        val countingBody =
            UploadRequestBody(rawBody, onProgress, f20(6))
        val fileName = file.name
        // form-data disposition with quoted field name and file name
        val disposition = StringBuilder()
        disposition.append("form-data; name=")
        cq3.b.a("file", disposition)
        if (fileName != null) {
            disposition.append("; filename=")
            cq3.b.a(fileName, disposition)
        }
        val headers = ho6.b(
            q92.a().apply {
                b(
                    "Content-Disposition",
                    disposition.toString()
                )
            }
        )
        // The part must not carry its own Content-Type or Content-Length, because countingBody
        // reports both. Either header logs through s6.i and returns before any upload starts.
        if (headers.d("Content-Type") != null) {
            s6.i("Unexpected header: Content-Type")
            return
        }
        if (headers.d("Content-Length") != null) {
            s6.i("Unexpected header: Content-Length")
            return
        }
        val part = cq3.c(headers, countingBody)
        // Runs in a new IO scope not tied to the service's lifetime. An l23.a value reports one
        // string resource with false. An l23.c value reports another with true, then takes the
        // service out of the foreground and stops it. Other values are ignored.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                detailRepository.uploadFile(baseUrl, part, text, type).collectLatest { s ->
                    if (s is l23.a) {
                        onResult.p(getString(2131886310), false)
                    } else if (s is l23.c) {
                        onResult.p(getString(2131886232), true)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            k85.a(this@SendFileService)
                        } else {
                            stopForeground(true)
                        }

                        stopSelf()
                    }
                }
            } catch (e: Exception) {
                // Any exception from the flow is reported with its localized message and false. On
                // this path the service stays in the foreground.
                e.printStackTrace()
                onResult.p("Upload error: ${e.localizedMessage}", false)
            }
        }
    }

}

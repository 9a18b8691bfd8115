package ir.talletix.ui.download

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Environment
import android.os.Looper
import ir.talletix.R
import ir.talletix.database.model.DownloadEntity
import ir.talletix.ui.main.AppViewModelFactory
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandIn

/** A queued download, as the app queues it, fetched by DownloadService from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DownloadServiceTest {
    companion object {
        private var started = false

        @BeforeClass @JvmStatic
        fun startServer() {
            started = runCatching { StandIn.start() }.isSuccess
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            if (started) StandIn.stop()
        }
    }

    @Test
    fun fetchesTheQueuedFileIntoTheAppFolderAndSaysDone() {
        val context = RuntimeEnvironment.getApplication()
        val done = context.getString(R.string.title_download_complete)
        AppViewModelFactory.graph(context).database.downloadHelper.insert(
            DownloadEntity(
                id = "77", title = "Morning show", image = "", pageType = "radio", pageId = "5", name = "part 1",
                downloadUrl = "http://media.example/download/77", downloadExt = "wav", downloadSize = "88244",
                addedTime = 1L, progress = 0, count = 1, isInDownloadProgress = false, isDownloaded = false,
                downloadPath = "", downloadImagePath = ""
            )
        )
        Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val end = System.currentTimeMillis() + 20_000
        fun said() = shadowOf(manager).allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == done }
        while (!said() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue("no notification says the download is done", said())
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "radio/77_Morning show_part 1.wav")
        assertTrue(file.exists())
        assertTrue(file.length() > 1000)
    }
}

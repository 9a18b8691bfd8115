/*
 * Checks, under Robolectric at SDK 35, two things about the app's downloads. First, a row put into
 * the download table is fetched by DownloadService into the app's external music folder, and a
 * notification titled with the download-complete string is posted. Second, a downloaded serial
 * part, reached from the landing's downloads screen while offline, shows on its serial's page and
 * plays when tapped. Both tests use the application's database from AppViewModelFactory.graph.
 * They wait on work that runs outside the test thread by idling the main looper until a check
 * holds.
 */
package ir.talletix.ui.download

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import ir.talletix.R
import ir.talletix.database.model.DownloadEntity
import ir.talletix.database.model.SerialEntity
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.PlayerModelItemsNew
import ir.talletix.ui.audioCommand.QuickCommandExtractor.QuickAction
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import ir.talletix.ui.landing.LandingMainTest.Companion.windows
import ir.talletix.ui.main.AppViewModelFactory
import ir.talletix.ui.main.MainActivity
import ir.talletix.ui.program.ProgramScreensTest.Companion.node
import ir.talletix.ui.serial.playRecordDao
import ir.talletix.ui.setting.SettingComponentTest.Companion.click
import ir.talletix.ui.setting.SettingComponentTest.Companion.idleDrawn
import java.io.File
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.GraphicsMode
import standin.StandIn

/** A queued download, as the app queues it, fetched by DownloadService from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DownloadServiceTest {
    companion object {
        private var started = false

        @BeforeClass @JvmStatic
        fun startServer() {
            // A start that throws is caught and leaves started false, so the tests still run and
            // stopServer skips the stop.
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
        // The row has progress 0 and is neither in progress nor downloaded. It is inserted before
        // the service is created, so it is already stored when the service handles its first start
        // command.
        AppViewModelFactory.graph(context).database.downloadHelper.insert(
            DownloadEntity(
                id = "77", title = "Morning show", image = "", pageType = "radio", pageId = "5", name = "part 1",
                downloadUrl = "http://media.example/download/77", downloadExt = "wav", downloadSize = "88244",
                addedTime = 1L, progress = 0, count = 1, isInDownloadProgress = false, isDownloaded = false,
                downloadPath = "", downloadImagePath = ""
            )
        )
        // Start flags are 0 and the start id is 1.
        Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The deadline is 20 s of wall time. The fetch runs off the main looper, so each round
        // drains the main looper and then sleeps 50 ms, which allows about 400 rounds.
        val end = System.currentTimeMillis() + 20_000
        // This matches any posted notification whose EXTRA_TITLE equals the
        // title_download_complete string, whatever other notifications exist.
        fun said() = shadowOf(manager).allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == done }
        while (!said() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue("no notification says the download is done", said())
        // The expected path is built from the row's fields: pageType "radio" as the folder, then
        // id, title and name joined by underscores, and downloadExt as the extension, giving
        // "radio/77_Morning show_part 1.wav".
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "radio/77_Morning show_part 1.wav")
        assertTrue(file.exists())
        // A length above 1000 bytes shows that content was written, not just an empty file
        // created.
        assertTrue(file.length() > 1000)
    }

    /** From the app's start: 808's downloaded part is listed under its serial, whose page lists it on its downloaded tab. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDownloadedSerialPartIsListedUnderItsSerialAndOnTheSerialPage() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
        val database = AppViewModelFactory.graph(context).database
        // Stored as the detail's download button and DownloadService store a finished download, and serial s1 as its page stores it.
        val part = PlayerModelItemsNew(sid = "s1", fileKey = "k808a", name = "قسمت سریال - بخش یکم")
        // Both inserts run inside runBlocking, so they finish before the serial row is added and
        // the activity starts.
        runBlocking {
            database.insertDetail(DetailModel(itemId = "808", title = "قسمت سریال", pageId = "808", pageType = "item", items = listOf(part)))
            // The play record is keyed by the part's fileKey "k808a", which ties the stored file
            // path to part 808's item.
            database.insertPlayRecordFromDownload("k808a", "/music/808a.wav", "")
        }
        // The serial's id "s1" matches the part's sid, which is what lists the part under this
        // serial.
        database.playRecordHelper.playRecordDao.insert(
            SerialEntity("s1", 0L, "2", "سریال نمونه", "http://api.radio.example/img/s1.png", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "s1", "http://api.radio.example/programhome/s1/", "", "[]")
        )
        // setup() takes the activity through create, start and resume, so its landing view model
        // is ready for the quick action.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = activity.window.decorView
        activity.landingViewModel.clickMainAction(QuickAction.OpenDownloads.INSTANCE)
        idleDrawn(decor) { "سریال‌ها" in shownTexts(decor) }
        click(decor, "سریال‌ها")
        idleDrawn(decor) { "سریال نمونه" in shownTexts(decor) }
        // Offline, where the serial page shows its downloaded tab.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        click(decor, "سریال نمونه")
        // The entry's sheet offers the serial, and the serial's sheet opens its page.
        val sheets = { windows().filter { it !== decor && "سریال نمونه" in shownTexts(it) } }
        val tapped = ArrayList<View>()
        // Each round waits for a sheet window not yet tapped and taps the serial's title in it.
        // The tapped list keeps a sheet that is still open from being chosen twice.
        repeat(2) {
            idleDrawn(decor) { sheets().any { it !in tapped } }
            sheets().first { it !in tapped }.also { tapped.add(it) }.let { click(it, "سریال نمونه") }
        }
        idleDrawn(decor) { "قسمت سریال - بخش یکم" in shownTexts(decor) }
        assertTrue(shownTexts(decor).toString(), shownTexts(decor).containsAll(listOf("دانلود شده ها", "قسمت سریال - بخش یکم")))
        // The part stands in the window, under the serial's header, and a tap on it plays it.
        val row = node(decor, "قسمت سریال - بخش یکم")!!.boundsInWindow
        assertTrue(row.toString(), row.top > 0 && row.bottom <= decor.height)
        click(decor, "قسمت سریال - بخش یکم")
        // Tapping the part is expected to select the detail inserted above, whose itemId is "808".
        idleDrawn(decor) { activity.landingViewModel.selectedDetailItem.value?.itemId == "808" }
    }
}

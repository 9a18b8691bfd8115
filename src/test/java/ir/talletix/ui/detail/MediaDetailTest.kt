package ir.talletix.ui.detail

import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.util.AppUtils
import ir.talletix.R
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import ir.talletix.ui.landing.LandingMainTest.Companion.windows
import ir.talletix.ui.main.MainActivity
import ir.talletix.ui.player.MediaService
import ir.talletix.ui.setting.SettingComponentTest.Companion.idleDrawn
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandIn

/** The item's detail screen, opened from a reminder as the system starts MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaDetailTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandIn.start()
        @AfterClass @JvmStatic fun stopServer() = StandIn.stop()

        private fun root(v: View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

        private fun nodes(view: View): List<SemanticsNode> {
            val all = ArrayList<SemanticsNode>()
            fun walk(n: SemanticsNode) { all.add(n); n.children.forEach { walk(it) } }
            walk(root(view)!!.semanticsOwner.rootSemanticsNode)
            return all
        }

        private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

        /** The last clickable node (merged with what it shows) whose texts include text. */
        private fun clickable(view: View, text: String) =
            nodes(view).last { SemanticsActions.OnClick in it.config && text in it.texts() }

        private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()
    }

    private lateinit var activityController: ActivityController<MainActivity>
    private lateinit var serviceController: ServiceController<MediaService>

    /**
     * The system ends the activity and the service after each test. The service's player is released with
     * it, so its playback thread posts nothing into the next test.
     */
    @After fun finish() {
        activityController.pause().stop().destroy()
        runCatching { serviceController.get().player.release() }
        serviceController.destroy()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /** The nodes of the windows other than decor's (a bottom sheet is a window of its own). */
    private fun sheet(decor: View): List<SemanticsNode> =
        windows().filter { it !== decor && root(it) != null }.flatMap { nodes(it) }

    /** Opens item id's detail from a reminder; the service is bound as the system would bind it. */
    private fun open(id: String): Triple<View, MediaService, MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
        val serviceIntent = Intent(app, MediaService::class.java)
        serviceController = Robolectric.buildService(MediaService::class.java, serviceIntent).create().startCommand(0, 1)
        val service = serviceController.get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            serviceIntent, ComponentName(app, MediaService::class.java), service.onBind(serviceIntent)
        )
        val intent = Intent(app, MainActivity::class.java)
            .putExtra("open_type", "live_reminder_open_type")
            .putExtra("open_param", "http://api.radio.example/item/$id/")
        activityController = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = activityController.get()
        return Triple(activity.window.decorView, service, activity)
    }

    @Test
    fun detailShowsTheItemsTitleAndParts() {
        val (decor, _) = open("102")
        idleDrawn(decor) { "فایل‌های صوتی" in shownTexts(decor) }
        // The title over the sheet, the parts' heading and the part's row.
        val texts = shownTexts(decor)
        assertTrue(texts.contains("گفتگوی شب"))
        assertTrue(texts.contains("فایل‌های صوتی"))
        assertTrue(nodes(decor).any { SemanticsActions.OnClick in it.config && "گفتگوی شب" in it.texts() })
    }

    @Test
    fun aLikeReachesTheServerAndShows() {
        val (decor, service) = open("104")
        val before = AppUtils.formatCount(3L)
        val playing = { runCatching { service.player.currentMediaItem }.getOrNull() != null }
        idleDrawn(decor) { playing() && nodes(decor).any { SemanticsActions.OnClick in it.config && before in it.texts() } }
        // The reminder's item plays at once, and the detail takes the playing item over half a second later;
        // the finger comes after that, as a user's would.
        val settled = android.os.SystemClock.uptimeMillis() + 1000
        idleDrawn(decor) { android.os.SystemClock.uptimeMillis() > settled }
        clickable(decor, before).click()
        // The server counts the like and answers with the new count, which the pill shows.
        val after = AppUtils.formatCount(4L)
        idleDrawn(decor) { nodes(decor).any { SemanticsActions.OnClick in it.config && after in it.texts() } }
        assertTrue(nodes(decor).any { SemanticsActions.OnClick in it.config && after in it.texts() })
    }

    @Test
    fun aTapOnAPartPlaysThatPart() {
        val (decor, service) = open("105")
        val part = "قصه شب - بخش دوم"
        idleDrawn(decor) { nodes(decor).any { SemanticsActions.OnClick in it.config && part in it.texts() } }
        clickable(decor, part).click()
        // The service's player, the one the panel shows, plays the second part's file.
        // The player is made when the first play request reaches the service.
        val playing = { runCatching { service.player.currentMediaItem?.localConfiguration?.uri.toString() }.getOrNull() }
        idleDrawn(decor) { playing() == "http://media.example/media/105b.mp3" }
        assertEquals("http://media.example/media/105b.mp3", playing())
    }

    @Test
    fun theSerialBoxOpensTheSerialAndItsPlayButtonPlaysIt() {
        val (decor, service) = open("106")
        idleDrawn(decor) { nodes(decor).any { SemanticsActions.OnClick in it.config && "قسمت‌های دیگر" in it.texts() } }
        clickable(decor, "قسمت‌های دیگر").click()
        idleDrawn(decor) { "سریال نمونه" in shownTexts(decor) }
        // The serial page's header: its play button is the last button above the tabs.
        val header = nodes(decor).dropWhile { "سریال نمونه" !in it.texts() }.takeWhile { it.config.getOrNull(SemanticsProperties.Role) != Role.Tab }
        header.last { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.click()
        val playing = { runCatching { service.player.currentMediaItem?.localConfiguration?.uri.toString() }.getOrNull() }
        idleDrawn(decor) { playing() == "http://media.example/media/107.mp3" }
        assertEquals("http://media.example/media/107.mp3", playing())
        // Following the serial (the header's first button) offers its shortcut on a sheet whose buttons have words.
        header.first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.click()
        idleDrawn(decor) { sheet(decor).any { "باشه" in it.texts() } }
        assertTrue(sheet(decor).any { "بستن" in it.texts() })
    }

    @Test
    fun aTagListsTheItemsThatCarryIt() {
        val (decor, _) = open("801")
        idleDrawn(decor) { nodes(decor).any { SemanticsActions.OnClick in it.config && "جامعه" in it.texts() } }
        clickable(decor, "جامعه").click()
        // The search opens on the tag and lists the item tagged with it.
        idleDrawn(decor) { shownTexts(decor).count { it == "جستجو" } == 2 && "گزارش ویژه" in shownTexts(decor) }
        assertTrue("گزارش ویژه" in shownTexts(decor))
    }

    @Test
    fun aVideoAttachPlaysInThePanelAndTheDetailStaysInUse() {
        val (decor, service, activity) = open("801")
        val playing = { runCatching { service.player.currentMediaItem?.localConfiguration?.uri.toString() }.getOrNull() }
        idleDrawn(decor) { playing() != null && nodes(decor).any { SemanticsActions.OnClick in it.config && "پیوست ویدیویی" in it.texts() } }
        // The attach with its own address plays that item's video, which opens the player panel over most of the screen.
        clickable(decor, "پیوست ویدیویی").click()
        val collapse = activity.getString(R.string.panel_collapse)
        idleDrawn(decor) {
            playing() == "http://media.example/media/807a.mp4" &&
                nodes(decor).any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(collapse) == true }
        }
        // The panel's frames run, then the squeezed detail still answers: its next card opens the next item.
        val settled = android.os.SystemClock.uptimeMillis() + 1000
        idleDrawn(decor) { android.os.SystemClock.uptimeMillis() > settled }
        clickable(decor, "گزارش پسین").click()
        idleDrawn(decor) { shownTexts(decor).any { "توضیح گزارش پسین" in it } }
        assertTrue(shownTexts(decor).any { "توضیح گزارش پسین" in it })
    }

    @Test
    fun addingToAPlaylistKeepsTheItemThere() {
        val (decor, _, activity) = open("103")
        val row = { nodes(decor).lastOrNull { SemanticsActions.OnClick in it.config && "خبر روز" in it.texts() } }
        idleDrawn(decor) { row() != null }
        // The part's last button, beside its download column, opens the add-to-playlist sheet.
        row()!!.children.last { SemanticsActions.OnClick in it.config }.click()
        idleDrawn(decor) { sheet(decor).any { SemanticsActions.SetText in it.config } }
        sheet(decor).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("شبانه"))
        idleDrawn(decor) { true }
        sheet(decor).last { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.click()
        // The playlist the Playlist screen reads holds the item under the new name.
        val model = activity.landingViewModel
        model.getAllPlaylistItem()
        idleDrawn(decor) { model.playlistModels.value.any { it.isTitle == false && it.title == "شبانه" } }
        assertTrue(model.playlistModels.value.any { it.isTitle == false && it.title == "شبانه" && it.fileTitle == "خبر روز" })
    }
}

package ir.talletix.ui.general.playerpanel

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.Player
import ir.talletix.R
import ir.talletix.ui.landing.LandingMainTest.Companion.idleUntil
import ir.talletix.ui.main.MainActivity
import ir.talletix.ui.player.MediaService
import java.net.URL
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandIn

/** The player panel's jobs, on an item a reminder opens in MainActivity and MediaService plays. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerPanelJobsTest {
    private lateinit var service: MediaService
    private lateinit var serviceController: org.robolectric.android.controller.ServiceController<MediaService>
    private lateinit var activity: MainActivity
    private lateinit var activityController: org.robolectric.android.controller.ActivityController<MainActivity>

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandIn.start()
        @AfterClass @JvmStatic fun stopServer() = StandIn.stop()
    }

    /**
     * The system ends the activity and the service after each test (the service's end releases its
     * media session), and the frames they asked for run before the next test starts.
     */
    @After fun finish() {
        activityController.pause().stop().destroy()
        // The service's player is released with it, so its playback thread posts nothing into the next test.
        // A load is let end first: one cut off mid-lookup of its host leaves the JVM's cached failure to the next test.
        runCatching { idleUntil { service.player.playbackState != Player.STATE_BUFFERING } }
        runCatching { service.player.release() }
        serviceController.destroy()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /**
     * Starts MainActivity on the item at url, as DetailPlayTest does, and waits until it plays.
     * Each test plays its own item: the service names its media session after the item's file.
     */
    private fun play(url: String) {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
        val serviceIntent = Intent(app, MediaService::class.java)
        serviceController = Robolectric.buildService(MediaService::class.java, serviceIntent).create().startCommand(0, 1)
        service = serviceController.get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            serviceIntent, ComponentName(app, MediaService::class.java), service.onBind(serviceIntent)
        )
        val intent = Intent(app, MainActivity::class.java)
            .putExtra("open_type", "live_reminder_open_type")
            .putExtra("open_param", url)
        activityController = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = activityController.get()
        idle { nodes().any { it.says(activity.getString(R.string.panel_expand)) } && service.player.currentMediaItem != null }
    }

    private fun idle(check: () -> Boolean) {
        val decor = activity.window.decorView
        val frame = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        idleUntil { decor.draw(frame); check() }
    }

    /** The semantics nodes of every window (the speed sheet opens its own). */
    private fun nodes(): List<SemanticsNode> {
        val global = WindowManagerGlobal.getInstance()
        val roots = global.viewRootNames.mapNotNull { global.getRootView(it) }.mapNotNull { findRoot(it) }
        val all = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) { all.add(node); node.children.forEach { walk(it) } }
        roots.forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return all
    }

    private fun findRoot(view: android.view.View): RootForTest? = when (view) {
        is RootForTest -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun SemanticsNode.says(label: String) =
        config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true ||
            config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true

    private fun click(label: String) {
        nodes().first { it.says(label) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun expand() {
        click(activity.getString(R.string.panel_expand))
        idle { nodes().any { it.config.getOrNull(SemanticsActions.SetProgress) != null } }
    }

    private fun playing() = service.player.currentMediaItem?.localConfiguration?.uri.toString()

    @Test
    fun thePanelExpandsAndCollapses() {
        play("http://api.radio.example/item/103/")
        expand()
        assertTrue(nodes().any { it.says(activity.getString(R.string.panel_speed)) })
        click(activity.getString(R.string.panel_collapse))
        idle { nodes().none { it.config.getOrNull(SemanticsActions.SetProgress) != null } }
        assertTrue(nodes().none { it.says(activity.getString(R.string.panel_speed)) })
        assertTrue(nodes().any { it.says(activity.getString(R.string.panel_expand)) })
    }

    @Test
    fun theSliderSeeksThePlayer() {
        play("http://api.radio.example/item/104/")
        expand()
        idle { service.player.duration > 0 && nodes().any { it.config.getOrNull(SemanticsActions.SetProgress) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null } }
        val duration = service.player.duration
        nodes().first { it.config.getOrNull(SemanticsActions.SetProgress) != null }
            .config[SemanticsActions.SetProgress].action!!.invoke(0.5f)
        idle { service.player.currentPosition >= duration / 2 }
        assertTrue(service.player.currentPosition >= duration / 2)
    }

    @Test
    fun nextAndPreviousChangeThePart() {
        play("http://api.radio.example/item/102/")
        expand()
        click(activity.getString(R.string.kt_next))
        idle { service.player.currentMediaItemIndex == 1 }
        assertEquals("http://media.example/media/102b.mp3?s=60", playing())
        click(activity.getString(R.string.kt_previous))
        idle { service.player.currentMediaItemIndex == 0 }
        assertEquals("http://media.example/media/102.mp3?s=60", playing())
    }

    @Test
    fun nextAndPreviousChangeTheStation() {
        play("http://api.radio.example/item-player/ApiNew/live1/")
        expand()
        // The station list holds the radio's group once the stations have come from the server.
        idle { nodes().any { it.says("رادیو نمونه") } }
        // The list scrolls to the playing station a second of real time after it fills or the station changes
        // (radioIconCycle); a press before that is undone by the scroll.
        val settle = { Thread.sleep(1500); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)) }
        settle()
        click(activity.getString(R.string.kt_next))
        idle { "/live/4/" in playing() }
        assertTrue(playing().contains("/live/4/"))
        settle()
        click(activity.getString(R.string.kt_next))
        idle { "/live/2/" in playing() }
        settle()
        click(activity.getString(R.string.kt_previous))
        idle { "/live/4/" in playing() }
        assertTrue(playing().contains("/live/4/"))
        // and back to the first station
        settle()
        click(activity.getString(R.string.kt_previous))
        idle { "/live/1/" in playing() }
        assertTrue(playing().contains("/live/1/"))
    }

    @Test
    fun aSpeedChosenInTheSheetIsThePlayersSpeed() {
        play("http://api.radio.example/item/106/")
        expand()
        click(activity.getString(R.string.panel_speed))
        idle { nodes().any { it.says("1.5x") } }
        click("1.5x")
        idle { service.player.playbackParameters.speed == 1.5f }
        assertEquals(1.5f, service.player.playbackParameters.speed)
    }

    @Test
    fun aLikeReachesTheServer() {
        play("http://api.radio.example/item/105/")
        expand()
        click(activity.getString(R.string.panel_like))
        // The panel shows the count the server answers with.
        idle { nodes().any { it.says("4") } }
        assertTrue(URL("http://api.radio.example/item/105/").readText().contains("\"isliked\":\"1\""))
    }
}

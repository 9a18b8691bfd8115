/*
 * Opens MainActivity with the intent extras a program reminder or a spoken radio command would
 * carry, or sets TimeSchedule and TimeArchive directly on a plain activity. It then reads what the
 * StandIn server's data puts on screen. Texts are read after drawing the decor into an offscreen
 * bitmap. Taps and scrolls find their target by walking up from the text's node, which node looks
 * up in the unmerged semantics tree. The server runs once for the whole class. The last test
 * pauses the Choreographer for its pulsing mark and restores it in finally.
 */
package ir.talletix.ui.program

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import ir.talletix.ui.landing.LandingMainTest.Companion.idleUntil
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import ir.talletix.ui.landing.LandingMainTest.Companion.windows
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import ir.talletix.ui.main.MainActivity
import ir.talletix.ui.radio.schedule.TimeSchedule
import ir.talletix.ui.radio.timeArchive.TimeArchive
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
import org.robolectric.shadows.ShadowChoreographer
import standin.StandIn
import java.time.Duration

/** The program page and a radio's schedule, opened as the app opens them, on the stand-in server's data. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramScreensTest {

    /**
     * Each read first draws the whole decor into a throwaway ARGB bitmap of its own size and only
     * then collects texts. createBitmap rejects a zero width or height, so the decor has to be
     * laid out.
     */
    private fun drawnTexts(decor: View): List<String> {
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        return shownTexts(decor)
    }

    @Test
    fun programReminderOpensTheProgramPage() {
        // A fixed ANDROID_ID is written before the activity is built, so it is already set when
        // MainActivity starts.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("open_type", "program_reminder_open_type")
            .putExtra("open_param", "http://api.radio.example/programhome/p11/")
            .putExtra("open_param_extra", "p11")
        // Only the decor is kept; the activity itself is not needed after the start.
        val decor = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().window.decorView
        idleUntil { "برنامه 11" in drawnTexts(decor) }
        // The drawn texts form the failure message, so a failing run shows what was on screen.
        assertTrue(drawnTexts(decor).toString(), "برنامه 11" in drawnTexts(decor) && "رادیو نمونه" in drawnTexts(decor))
    }

    @Test
    fun subscribeFollowsTheProgram() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
        // Unlike the other program starts, this intent carries no open_param_extra.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("open_type", "program_reminder_open_type")
            .putExtra("open_param", "http://api.radio.example/programhome/p11/")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val decor = activity.window.decorView
        idleUntil { "برنامه 11" in drawnTexts(decor) }
        fun root(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Searches the merged tree in pre-order and returns the first Button-role node, or null
        // when there is none.
        fun button(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Role) == Role.Button) n else n.children.firstNotNullOfOrNull { button(it) }
        // The program page's first button is the one clicked; the follow result below shows that
        // it subscribes.
        button(root(decor)!!.semanticsOwner.rootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { activity.landingViewModel.followResult.value == true }
        assertTrue(activity.landingViewModel.followResult.value == true)
        // The program offers its shortcut on a sheet, a window of its own, whose buttons have words.
        val sheet = { windows().filter { it !== decor }.flatMap { shownTexts(it) } }
        // The sheet's texts are gathered from every window except the decor.
        idleUntil { "باشه" in sheet() }
        assertTrue(sheet().containsAll(listOf("باشه", "بستن")))
    }

    // The program page's sections
    private fun openProgram(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
        val intent = Intent(app, MainActivity::class.java)
            .putExtra("open_type", "program_reminder_open_type")
            .putExtra("open_param", "http://api.radio.example/programhome/p11/")
            .putExtra("open_param_extra", "p11")
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Taps what shows the text: its nearest clickable holder. */
    private fun tap(decor: View, text: String) {
        // node gives the first node whose text is exactly this string; the loop below then climbs
        // to a clickable ancestor.
        var n = node(decor, text)
        // If no ancestor is clickable, n ends as null and the !! below throws.
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Scrolls the list that shows one of the texts as far down as it goes. */
    private fun scrollDown(decor: View, rows: List<String>) {
        // Takes the first drawn text that is one of the rows and climbs from its node to the
        // nearest scrollable ancestor; if none is found, nothing is scrolled.
        var n = drawnTexts(decor).firstOrNull { it in rows }?.let { node(decor, it) }
        while (n != null && n.config.getOrNull(SemanticsActions.ScrollBy) == null) n = n.parent
        // Asks for a 10000 px downward scroll in one call, relying on the list to stop at its end.
        n?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 10000f)
    }

    @Test
    fun episodeTapPlaysIt() {
        val activity = openProgram()
        val decor = activity.window.decorView
        idleUntil { "قسمت 1" in drawnTexts(decor) }
        tap(decor, "قسمت 1")
        // The episode's detail reaches MainActivity's onPlay, which hands it to the player panel.
        idleUntil { drawnTexts(decor); activity.landingViewModel.selectedDetailItem.value != null }
        // The selected detail has to be the tapped episode's, item "102" in the server's data.
        assertEquals("102", activity.landingViewModel.selectedDetailItem.value?.itemId)
    }

    /** A program reminder's page lists the episodes and the wall a page at a time, and the staff. */
    @Test
    fun nextPagesComeAsTheListsNearTheirEnd() {
        val decor = openProgram().window.decorView
        idleUntil { "قسمت 1" in drawnTexts(decor) }
        // Each poll scrolls once more and then checks; the sixth episode appears only when the
        // next page has loaded as the list neared its end.
        idleUntil { scrollDown(decor, (1..5).map { "قسمت $it" }); "قسمت 6" in drawnTexts(decor) }
        assertTrue(drawnTexts(decor).toString(), "قسمت 6" in drawnTexts(decor))
        // Switches to the wall tab by tapping its label.
        tap(decor, "دیوار")
        idleUntil { "آوای صبح" in drawnTexts(decor) }
        // Scrolls past the wall's first five titles until a sixth, from the next page, is drawn.
        idleUntil { scrollDown(decor, listOf("آوای صبح", "گفتگوی شب", "خبر روز", "موسیقی سنتی", "قصه شب")); "ورزش امروز" in drawnTexts(decor) }
        assertTrue(drawnTexts(decor).toString(), "ورزش امروز" in drawnTexts(decor))
        // The staff tab lists the program's staff.
        tap(decor, "عوامل")
        idleUntil { "مجری نمونه" in drawnTexts(decor) }
        assertTrue(drawnTexts(decor).toString(), drawnTexts(decor).containsAll(listOf("مجری نمونه", "مجری")))
    }

    @Test
    fun radioScheduleListsADay() {
        // TimeSchedule is hosted outside MainActivity, with its own NavController remembered in
        // the composition.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val landing = ViewModelProvider(activity, AppViewModelFactory)[LandingViewModel::class.java]
        activity.setContent {
            TimeSchedule("http://api.radio.example/epg/1/", "رادیو نمونه", "", Color.Red, false, landing, rememberNavController()) {}
        }
        val decor = activity.window.decorView
        idleUntil { "برنامه ساعت 9" in drawnTexts(decor) }
        // Both hourly records and the duration text have to be drawn.
        assertTrue(drawnTexts(decor).toString(), drawnTexts(decor).containsAll(listOf("برنامه ساعت 8", "برنامه ساعت 9", "60 دقیقه")))
    }

    @Test
    fun timeArchiveListsTheDaysRecords() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val landing = ViewModelProvider(activity, AppViewModelFactory)[LandingViewModel::class.java]
        activity.setContent {
            TimeArchive("http://api.radio.example/timearchive/1/", "http://api.radio.example/epg/1/", "رادیو نمونه", "",
                Color.Red, false, landing, rememberNavController()) {}
        }
        val decor = activity.window.decorView
        // Waits until the later record's text is drawn, then checks that both records and the
        // "3600" text are present.
        idleUntil { "1797325200000" in drawnTexts(decor) }
        assertTrue(drawnTexts(decor).toString(), drawnTexts(decor).containsAll(listOf("1797321600000", "1797325200000", "3600")))
    }

    /** The provincial radio's schedule, opened as a spoken "schedule" opens it, scrolls to the record on air, marks it in the radio's colour and plays it by a tap. */
    @Test
    fun scheduleMarksAndPlaysTheLiveRecord() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
        // The radio id "411" and the schedule words in the extra match what a spoken command would
        // pass.
        val intent = Intent(app, MainActivity::class.java).putExtra("open_type", "radio_voice_type")
            .putExtra("open_param", "411").putExtra("open_param_extra", "جدول پخش")
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        // The live mark pulses without end: frames come only as the looper's clock is advanced, so idling ends.
        ShadowChoreographer.setPaused(true)
        try {
            val decor = activity.window.decorView
            // The record on air, scrolled to the top once the radio's page has faded out, is drawn in the radio's colour.
            val green = android.graphics.Color.rgb(67, 160, 71)
            // Returns null while the live record's text is not in the tree. Otherwise it climbs to
            // the clickable card, where parent!! throws if none is clickable, draws the decor and
            // reads one pixel 2 px inside the card's left edge at its vertical centre.
            fun liveCardColour(): Int? {
                var card = node(decor, "گفتگوی زنده استان") ?: return null
                while (card.config.getOrNull(SemanticsActions.OnClick) == null) card = card.parent!!
                val drawn = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
                return drawn.getPixel(card.boundsInWindow.left.toInt() + 2, card.boundsInWindow.center.y.toInt())
            }
            // Both must hold together: the earlier record's text is off the screen and the card's
            // pixel equals the green exactly.
            idleUntil { "صبحگاهی استان" !in drawnTexts(decor) && liveCardColour() == green }
            assertTrue(drawnTexts(decor).toString(), "صبحگاهی استان" !in drawnTexts(decor) && liveCardColour() == green)
            tap(decor, "گفتگوی زنده استان")
            idleUntil { drawnTexts(decor); activity.landingViewModel.selectedDetailItem.value != null }
            // The tapped card's detail, with item id "live411", has to become the selected item.
            assertEquals("live411", activity.landingViewModel.selectedDetailItem.value?.itemId)
        } finally {
            // The pulse ends with the screen and its last frame is run before frames come unasked again: Robolectric keeps the
            // setting, and a frame left waiting would hold back the next tests' frames.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            ShadowChoreographer.setPaused(false)
        }
    }

    companion object {
        /**
         * Both hooks belong to the companion, so the server starts once before this class's tests
         * and stops once after them.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() = StandIn.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandIn.stop()

        /** The node that shows text, in the unmerged tree. */
        fun node(decor: View, text: String): SemanticsNode? {
            // Depth-first search, in child order, for the first Compose root view below v.
            fun root(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
            // A node matches when any entry of its Text list equals text exactly; the search is
            // pre-order, so an earlier match hides later ones.
            fun find(n: SemanticsNode): SemanticsNode? =
                if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) n else n.children.firstNotNullOfOrNull { find(it) }
            // root(decor)!! throws when the decor holds no Compose content.
            return find(root(decor)!!.semanticsOwner.unmergedRootSemanticsNode)
        }
    }
}

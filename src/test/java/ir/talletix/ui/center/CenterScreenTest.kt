/*
 * Runs MainActivity under Robolectric with native graphics against the StandIn server and walks
 * its screens by tapping shown text. The screens covered are the landing's pages, a chosen radio's
 * tabs, the bottom bar, search and the library's history. start builds the activity into page and
 * waits for the landing. radioPage builds on start to pick a station, and startMediaService routes
 * the activity's bind to a real MediaService so tests can read its player. Each test starts the
 * server itself and stops it in finally, while finish tears the activity down and drains the
 * looper before the next test.
 */
package ir.talletix.ui.center

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import ir.talletix.network.model.MainRadioModel
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import ir.talletix.ui.main.MainActivity
import ir.talletix.ui.player.MediaService
import ir.talletix.ui.setting.SettingComponentTest.Companion.click
import ir.talletix.ui.setting.SettingComponentTest.Companion.idleDrawn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import standin.StandIn
import unnamed.Resource
import java.time.Duration

/** The screens after the landing, in MainActivity as the system starts it on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CenterScreenTest {
    /**
     * JUnit makes a new instance for each test, so page is null unless this test called start.
     */
    private var page: ActivityController<MainActivity>? = null

    /** The system ends the activity after each test; its last frames run before the next test starts. */
    @After fun finish() {
        // When no activity was started, the elvis returns before idling.
        page?.pause()?.stop()?.destroy() ?: return
        // Running a second of queued main-looper work lets frames and callbacks posted during
        // teardown finish in this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun start(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // The fixed ANDROID_ID is written before the activity is built, so any read during setup
        // sees it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
        // setup drives the activity through create, start, resume and visible, and page keeps the
        // controller for finish.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { page = it }.get()
        idleDrawn(activity.window.decorView) { "آگهی" in shownTexts(activity.window.decorView) }
        return activity
    }

    /** The system's part: it starts MediaService and hands its binder to whoever binds it. */
    private fun startMediaService(): MediaService {
        val app = RuntimeEnvironment.getApplication()
        val serviceIntent = Intent(app, MediaService::class.java)
        // create then startCommand with flags 0 and start id 1 mirrors the system starting the
        // service.
        val service = Robolectric.buildService(MediaService::class.java, serviceIntent).create().startCommand(0, 1).get()
        // After this, binding with this intent hands over this same instance's binder, so
        // service.player is the player the app controls.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            serviceIntent, ComponentName(app, MediaService::class.java), service.onBind(serviceIntent)
        )
        return service
    }

    /** A radio of the station list chosen after a landing page: the bottom bar's home tab opens its page on the live tab. */
    private fun radioPage(name: String = "رادیو نمونه"): MainActivity {
        val activity = start()
        val decor = activity.window.decorView
        val model = activity.landingViewModel
        idleDrawn(decor) { model.radios.value is Resource.Success<*> }
        click(decor, "صفحه اصلی")
        idleDrawn(decor) { "دانش و فن" in shownTexts(decor) }
        // first throws if no channel has exactly this title, and channels!! throws if the model
        // has none.
        model.onRadioClick(((model.radios.value as Resource.Success<*>).data as MainRadioModel).channels!!.first { it.title == name })
        idleDrawn(decor) { "گفتگوها" !in shownTexts(decor) }
        click(decor, "خانه")
        // The live tab shows the radio and its live item, which has the radio's name.
        idleDrawn(decor) { shownTexts(decor).count { it == name } == 2 }
        return activity
    }

    @Test
    fun aLandingPageShowsItsBoxesWhichPlayAndShowInHistory() {
        StandIn.start()
        try {
            // The service is registered before the activity starts, so the activity's bind finds
            // it.
            val service = startMediaService()
            val decor = start().window.decorView
            click(decor, "موسیقی")
            // Waiting for the last expected title means the row has drawn before its order is
            // compared; the filter below also lists a fourth title that must not be shown.
            idleDrawn(decor) { "ورزش امروز" in shownTexts(decor) }
            // The row shows the page's first boxes, in the server's order.
            assertEquals(listOf("گفتگوی شب", "موسیقی سنتی", "ورزش امروز"),
                shownTexts(decor).filter { it in listOf("آوای صبح", "گفتگوی شب", "موسیقی سنتی", "ورزش امروز") })
            // A box opens its detail, which plays.
            click(decor, "موسیقی سنتی")
            idleDrawn(decor) { "موسیقی سنتی - موسیقی سنتی" in shownTexts(decor) }
            // With no current item the uri prints as "null", so the assertion fails with a message
            // instead of throwing.
            assertEquals("http://media.example/media/104.mp3", service.player.currentMediaItem?.localConfiguration?.uri.toString())
            // The library's history lists it.
            click(decor, "کتابخانه")
            idleDrawn(decor) { "تاریخچه" in shownTexts(decor) }
            click(decor, "تاریخچه")
            idleDrawn(decor) { "موسیقی سنتی" in shownTexts(decor) }
            // Repeating the wait's condition makes the test fail if the wait ended without the
            // text.
            assertTrue(shownTexts(decor).contains("موسیقی سنتی"))
        } finally {
            StandIn.stop()
        }
    }

    @Test
    fun aChosenRadioIsTheHomeTabWithItsTabs() {
        StandIn.start()
        try {
            val decor = radioPage().window.decorView
            // All four tab labels must be on screen together.
            assertTrue(shownTexts(decor).containsAll(listOf("پخش زنده", "جدول پخش", "برنامه‌ها", "آرشیو")))
            click(decor, "برنامه‌ها")
            idleDrawn(decor) { "برنامه 11" in shownTexts(decor) }
            assertTrue(shownTexts(decor).contains("برنامه 12"))
        } finally {
            StandIn.stop()
        }
    }

    @Test
    fun aSecondRadioShowsItsOwnProgrammeOnAirAndPlaysItsOwnLive() {
        StandIn.start()
        try {
            // the live item's player binds it
            startMediaService()
            val activity = radioPage("رادیو دوم")
            val decor = activity.window.decorView
            idleDrawn(decor) { "برنامه زنده 4" in shownTexts(decor) }
            // The second radio's programme must show and the first radio's must not, so data from
            // the other station would fail the check.
            assertTrue(shownTexts(decor).toString(), "برنامه زنده 4" in shownTexts(decor) && "برنامه زنده 1" !in shownTexts(decor))
            // The live item is the one of the radio's two names that a tap reaches.
            click(decor, "رادیو دوم")
            idleDrawn(decor) { activity.landingViewModel.selectedDetailItem.value != null }
            // The tapped name must resolve to that radio's live item, not the first radio's.
            assertEquals("live4", activity.landingViewModel.selectedDetailItem.value?.itemId)
            // Its programmes tab lists its own programme, whose card opens the programme's page.
            click(decor, "برنامه‌ها")
            idleDrawn(decor) { "برنامه 41" in shownTexts(decor) }
            // The programme list must likewise hold only the second radio's entry.
            assertTrue(shownTexts(decor).toString(), "برنامه 41" in shownTexts(decor) && "برنامه 11" !in shownTexts(decor))
            click(decor, "برنامه 41")
            // The tab label disappearing shows the programme page has replaced the radio page with
            // its tabs.
            idleDrawn(decor) { "عوامل" in shownTexts(decor) && "برنامه‌ها" !in shownTexts(decor) }
            assertTrue(shownTexts(decor).toString(), shownTexts(decor).containsAll(listOf("برنامه 41", "رادیو دوم")))
        } finally {
            StandIn.stop()
        }
    }

    @Test
    fun theScheduleTabShowsEachEntryAtItsTimeAndAPastOnePlays() {
        StandIn.start()
        try {
            val activity = radioPage()
            val decor = activity.window.decorView
            click(decor, "جدول پخش")
            // Both times must be shown before the check and the tap.
            idleDrawn(decor) { shownTexts(decor).containsAll(listOf("08:00", "09:00")) }
            assertTrue(shownTexts(decor).toString(), shownTexts(decor).containsAll(listOf("08:00", "09:00")))
            click(decor, "برنامه ساعت 8")
            idleDrawn(decor) { activity.landingViewModel.selectedDetailItem.value != null }
            // Tapping the entry at 8 selects item 101 for playback.
            assertEquals("101", activity.landingViewModel.selectedDetailItem.value?.itemId)
        } finally {
            StandIn.stop()
        }
    }

    @Test
    fun theArchiveTabListsTheDayAndAPastEntryPlays() {
        StandIn.start()
        try {
            val activity = radioPage()
            val decor = activity.window.decorView
            click(decor, "آرشیو")
            // Its rows show each entry's start and length as the server sends them.
            idleDrawn(decor) { "1797325200000" in shownTexts(decor) }
            assertTrue(shownTexts(decor).toString(), shownTexts(decor).containsAll(listOf("1797321600000", "1797325200000", "3600")))
            // The first row, at 8, is past.
            click(decor, "3600")
            idleDrawn(decor) { activity.landingViewModel.selectedDetailItem.value != null }
            // The tapped row resolves to item 101, the same item the schedule tab's entry at 8
            // selects.
            assertEquals("101", activity.landingViewModel.selectedDetailItem.value?.itemId)
        } finally {
            StandIn.stop()
        }
    }

    @Test
    fun eachTabOpensItsScreen() {
        StandIn.start()
        try {
            val decor = start().window.decorView
            click(decor, "صفحه اصلی")
            idleDrawn(decor) { "دانش و فن" in shownTexts(decor) }
            // The page's own nav: its feed under its title.
            click(decor, "گفتگوها")
            idleDrawn(decor) { "قصه شب" in shownTexts(decor) && "گفتگوی شب" !in shownTexts(decor) }
            click(decor, "جستجو")
            // Two occurrences are needed because the bar's label alone gives one, so a count of
            // two marks the search screen as open.
            idleDrawn(decor) { shownTexts(decor).count { it == "جستجو" } == 2 }
            click(decor, "کتابخانه")
            idleDrawn(decor) { "زمان شنیدن" in shownTexts(decor) }
            // Home is the chosen page's centre again.
            click(decor, "خانه")
            idleDrawn(decor) { "دانش و فن" in shownTexts(decor) }
            // Back on home, the page shows the title that the feed tab had hidden.
            assertTrue(shownTexts(decor).contains("آوای صبح"))
        } finally {
            StandIn.stop()
        }
    }

    @Test
    fun aTypedWordListsTheMatchesAndAnEmptyOneNone() {
        StandIn.start()
        try {
            val decor = start().window.decorView
            click(decor, "صفحه اصلی")
            idleDrawn(decor) { "دانش و فن" in shownTexts(decor) }
            click(decor, "جستجو")
            // The extra condition makes the search start with nothing listed.
            idleDrawn(decor) { shownTexts(decor).count { it == "جستجو" } == 2 && "آوای صبح" !in shownTexts(decor) }
            // Depth-first search for the first view that is a Compose RootForTest, and !! fails if
            // none is found.
            val root = (decor as android.view.ViewGroup).let { d ->
                fun find(v: android.view.View): RootForTest? = v as? RootForTest
                    ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
                find(d)!!
            }
            // Depth-first search for the first semantics node that accepts SetText, which is the
            // search field.
            fun field(n: SemanticsNode = root.semanticsOwner.rootSemanticsNode): SemanticsNode? =
                if (SemanticsActions.SetText in n.config) n else n.children.firstNotNullOfOrNull { field(it) }
            idleDrawn(decor) { field() != null }
            // Invoking SetText stands in for typing the word into the field.
            field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("شب"))
            idleDrawn(decor) { "قصه شب" in shownTexts(decor) }
            // Both matching titles are listed, and the title without the word is not.
            assertTrue(shownTexts(decor).containsAll(listOf("گفتگوی شب", "قصه شب")))
            assertTrue("آوای صبح" !in shownTexts(decor))
            // Clearing the text must clear the results.
            field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(""))
            idleDrawn(decor) { "قصه شب" !in shownTexts(decor) }
            // No shown text contains the word, so an empty query lists nothing.
            assertTrue(shownTexts(decor).none { it.contains("شب") })
        } finally {
            StandIn.stop()
        }
    }
}

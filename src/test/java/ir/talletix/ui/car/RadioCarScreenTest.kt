/*
 * Drives the car app as a host would, under Robolectric, against the StandIn server. firstScreen
 * builds MyCarAppService, creates a session, gives the session's car context the application as
 * its base, and takes the first screen. It then pumps the main looper until the screen stops
 * loading. The tests read that screen's templates: one checks the list rows, the other clicks the
 * action strip and runs a search on the screen pushed on top.
 */
package ir.talletix.ui.car

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import androidx.car.app.OnDoneCallback
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Row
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

/** The car app as a host opens it: its session's first screen lists the radios the stand-in server sends. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RadioCarScreenTest {
    companion object {
        private var started = false

        @BeforeClass @JvmStatic
        fun startServer() {
            // runCatching keeps a failed start from failing the class, and started stays false so
            // stopServer skips stop.
            started = runCatching { StandIn.start() }.isSuccess
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            if (started) StandIn.stop()
        }
    }

    private fun firstScreen(): RadioCarScreen {
        val service = Robolectric.buildService(MyCarAppService::class.java).create().get()
        val session = service.onCreateSession()
        // what the host's binding does: the car context gets the app as its base
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(session.carContext, RuntimeEnvironment.getApplication())
        // The cast throws if the session's first screen is of another type.
        val screen = session.onCreateScreen(Intent()) as RadioCarScreen
        // Without this wait, onGetTemplate would still describe the loading state, not the
        // server's radios.
        idleUntil { !screen.isLoading }
        return screen
    }

    private fun idleUntil(done: () -> Boolean) {
        // The loop has a 20-second wall-clock limit and returns quietly when it runs out, so the
        // caller's assertion reports the failure.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass runs the main-looper tasks that are due, then sleeps 50 ms so background
            // work can post its results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun listsTheRadios() {
        val screen = firstScreen()
        val template = screen.onGetTemplate() as ListTemplate
        val titles = template.sectionedLists.flatMap { it.itemList.items }.map { (it as Row).title.toString() }
        assertTrue(titles.toString(), "رادیو نمونه" in titles)
    }

    @Test
    fun searchFromTheActionStripListsTheMatches() {
        val radios = firstScreen()
        val done = object : OnDoneCallback {}
        (radios.onGetTemplate() as ListTemplate).actionStrip!!.actions[0].onClickDelegate!!.sendClick(done)
        val search = radios.screenManager.top as SearchScreen
        (search.onGetTemplate() as SearchTemplate).searchCallbackDelegate.sendSearchSubmitted("صبح", done)
        // The item list may be null or empty until the search answer arrives, so both cases keep
        // the loop waiting.
        idleUntil { (search.onGetTemplate() as SearchTemplate).itemList?.items?.isNotEmpty() == true }
        val titles = (search.onGetTemplate() as SearchTemplate).itemList!!.items.map { (it as Row).title.toString() }
        assertTrue(titles.toString(), "آوای صبح" in titles)
    }
}

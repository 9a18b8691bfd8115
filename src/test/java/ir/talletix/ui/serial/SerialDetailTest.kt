/*
 * Renders SerialDetail in a bare ComponentActivity after a SerialEntity has been stored through
 * playRecordDao and the url and id extras have been set on the activity's intent, with no HTTP
 * listener started. It then redraws the window until the stored entity's title is among the shown
 * texts, using idleDrawn from SettingComponentTest and shownTexts from LandingMainTest.
 */
package ir.talletix.ui.serial

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import ir.talletix.database.model.SerialEntity
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import ir.talletix.ui.setting.SettingComponentTest.Companion.idleDrawn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** With no server answering, the serial page falls back to the copy stored on the device. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SerialDetailTest {
    @Test
    fun unreachableServerShowsTheStoredSerial() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val graph = AppViewModelFactory.graph(activity)
        // The entity's id s1 is the same as the id extra set below, which is how the test expects
        // the stored copy to be matched to the requested serial.
        graph.database.playRecordHelper.playRecordDao.insert(
            SerialEntity("s1", 0L, "", "سریال ذخیره", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "s1", "", "", "[]")
        )
        val model = ViewModelProvider(activity, AppViewModelFactory)[LandingViewModel::class.java]
        // The extras go on the intent before setContent, so they are already present when
        // SerialDetail first composes.
        activity.intent.putExtra("url", "http://api.radio.example/serial/s1/").putExtra("id", "s1")
        activity.setContent { MaterialTheme { SerialDetail(rememberNavController(), model) {} } }
        // Waits until the stored title is on screen; if it never comes, the assertion below fails.
        idleDrawn(activity.window.decorView) { "سریال ذخیره" in shownTexts(activity.window.decorView) }
        // The message argument is the list of shown texts, so a failure reports what was on screen
        // instead.
        assertTrue(shownTexts(activity.window.decorView).toString(), "سریال ذخیره" in shownTexts(activity.window.decorView))
    }
}

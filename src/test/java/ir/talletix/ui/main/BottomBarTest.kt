package ir.talletix.ui.main

import android.provider.Settings
import ir.talletix.ui.audioCommand.QuickCommandExtractor.QuickAction
import ir.talletix.ui.landing.LandingMainTest.Companion.idleUntil
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandIn

/** MainActivity as the system starts it: the bottom bar stays off the landing screen and comes with the next screen. */
@RunWith(RobolectricTestRunner::class)
class BottomBarTest {
    @Test
    fun theQueueCommandOpensThePlaylistWithTheBottomBar() {
        StandIn.start()
        try {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val decor = activity.window.decorView
            idleUntil { shownTexts(decor).size >= 4 }
            assertFalse(shownTexts(decor).contains("کتابخانه"))
            activity.landingViewModel.clickMainAction(QuickAction.OpenQueue.INSTANCE)
            idleUntil { shownTexts(decor).contains("کتابخانه") }
            // The bar is right-to-left: home, library, search from the right.
            assertEquals(listOf("خانه", "کتابخانه", "جستجو"), shownTexts(decor).takeLast(3))
        } finally {
            StandIn.stop()
        }
    }
}

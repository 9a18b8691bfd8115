package ir.talletix.ui.detail

import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import ir.talletix.ui.landing.LandingMainTest.Companion.idleUntil
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import ir.talletix.ui.main.MainActivity
import ir.talletix.ui.player.MediaService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandIn

/** An item's detail, opened in MainActivity, plays in the player panel. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailPlayTest {
    @Test
    fun itemDetailPlaysInThePlayerPanel() {
        StandIn.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
            // The system's part: it starts MediaService and hands its binder to whoever binds it.
            val serviceIntent = Intent(app, MediaService::class.java)
            val service = Robolectric.buildService(MediaService::class.java, serviceIntent).create().startCommand(0, 1).get()
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                serviceIntent, ComponentName(app, MediaService::class.java), service.onBind(serviceIntent)
            )
            // A reminder opens the item's detail.
            val intent = Intent(app, MainActivity::class.java)
                .putExtra("open_type", "live_reminder_open_type")
                .putExtra("open_param", "http://api.radio.example/item/101/")
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val decor = activity.window.decorView
            // The system draws each frame, as in MainActivityStartTest.
            val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.width, decor.height, android.graphics.Bitmap.Config.ARGB_8888))
            idleUntil { decor.draw(frame); "آوای صبح - آوای صبح" in shownTexts(decor) }
            // The panel shows the item and the service's player plays its stream.
            assertTrue(shownTexts(decor).contains("آوای صبح - آوای صبح"))
            assertEquals("http://media.example/media/101.mp3", service.player.currentMediaItem?.localConfiguration?.uri.toString())
            assertTrue(service.player.playWhenReady)
            // The pages that make room for the panel see the playing detail.
            assertEquals("101", activity.landingViewModel.selectedDetailItem.value?.itemId)
        } finally {
            StandIn.stop()
        }
    }
}

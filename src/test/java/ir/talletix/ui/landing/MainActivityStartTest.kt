package ir.talletix.ui.landing

import android.content.Intent
import android.provider.Settings

import ir.talletix.ui.landing.LandingMainTest.Companion.idleUntil
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import ir.talletix.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import standin.StandIn

/** The Kotlin app's start as the system makes it: MainActivity shows the server's Base pages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStartTest {
    @Test
    fun startShowsTheServersBasePages() {
        StandIn.start()
        try {
            // A device has an ANDROID_ID, which the init request sends.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val decor = activity.window.decorView
            // The system draws each frame; the landing's rows come up once the window is drawn.
            idleUntil { decor.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.width, decor.height, android.graphics.Bitmap.Config.ARGB_8888))); shownTexts(decor).size >= 18 }
            assertEquals(listOf("صفحه اصلی", "موسیقی", "گفتگو", "آگهی", "رادیو", "رادیو", "برنامه ۱۱", "برنامه ۲۱", "ویژه‌ها", "تازه‌های لحظه", "وبگاه برنامه", "پیوند بیرونی", "جزئیات خبر", "پخش صدا", "پخش ویدیو", "رادیو", "صفحه برنامه", "پخش از پیوند"), shownTexts(decor))
        } finally {
            StandIn.stop()
        }
    }

    /** A reminder's or voice command's screen opens once: the activity recreated (the device turned) does not open it again over itself. */
    @Test
    fun theIntentsScreenOpensOnceThroughARecreation() {
        StandIn.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
            val intent = Intent(app, MainActivity::class.java).putExtra("open_type", "base_open_type").putExtra("open_param", "3")
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            // The bottom bar ("کتابخانه") stands on the base's centre and not on the landing.
            fun barShown(): Boolean {
                val decor = main.get().window.decorView
                decor.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.width, decor.height, android.graphics.Bitmap.Config.ARGB_8888)))
                return "کتابخانه" in shownTexts(decor)
            }
            idleUntil { barShown() }
            main.recreate()
            idleUntil { barShown() }
            // One step back leaves the centre the intent opened for the landing under it.
            main.get().onBackPressedDispatcher.onBackPressed()
            idleUntil { !barShown() }
            assertFalse(barShown())
        } finally {
            StandIn.stop()
        }
    }
}

package ir.talletix.ui.landing

import android.provider.Settings

import ir.talletix.ui.landing.LandingMainTest.Companion.idleUntil
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import ir.talletix.ui.main.MainActivity
import org.junit.Assert.assertEquals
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
}

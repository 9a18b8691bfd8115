/*
 * Manual launcher for MainActivity: it sets an ANDROID_ID, builds the activity, redraws the window
 * until at least four texts show, then saves the picture and prints the texts, with StandIn
 * running throughout and stopped in finally.
 */
package launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import ir.talletix.ui.landing.LandingMainTest.Companion.idleUntil
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import ir.talletix.ui.main.MainActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import standin.StandIn

/** Starts the Kotlin app under Robolectric (-Dstart=kotlin): screenshot in target/kotlin-app.png, texts printed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartKotlinApp {
    @Test
    fun start() {
        // A property other than kotlin makes this a skipped assumption, not a failure.
        assumeTrue(System.getProperty("start") == "kotlin")
        StandIn.start()
        try {
            // Set before the activity is built, so the app reads this id from its first start.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val decor = activity.window.decorView
            // Sized from the decor view after setup, which has laid it out; createBitmap throws if
            // either side is zero.
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            // The system draws each frame; the landing's rows come up once the window is drawn.
            idleUntil { decor.draw(Canvas(bitmap)); shownTexts(decor).size >= 4 }
            decor.draw(Canvas(bitmap))
            // mkdirs creates the target folder when it is missing; parentFile here is target
            // itself.
            FileOutputStream(File("target", "kotlin-app.png").apply { parentFile?.mkdirs() }).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            shownTexts(decor).forEach { println(it) }
        } finally {
            StandIn.stop()
        }
    }
}

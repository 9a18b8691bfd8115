package ir.talletix.ui.landing

import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import ir.talletix.ui.main.AppViewModelFactory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIn
import unnamed.Resource

/** The landing screen against the stand-in server: its logos are the init answer's Base pages. */
@RunWith(RobolectricTestRunner::class)
class LandingMainTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandIn.start()
        @AfterClass @JvmStatic fun stopServer() = StandIn.stop()

        /** The app's windows: the activity's and each sheet or dialog over it. */
        fun windows(): List<View> = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }

        /** The texts the composition shows, in semantics order. */
        fun shownTexts(view: View): List<String> {
            if (view is RootForTest) {
                val texts = ArrayList<String>()
                fun walk(node: SemanticsNode) {
                    node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
                    node.children.forEach { walk(it) }
                }
                walk(view.semanticsOwner.unmergedRootSemanticsNode)
                return texts
            }
            return if (view is ViewGroup) (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) } else emptyList()
        }

        /** Runs the main looper until check holds, for at most 20 s. */
        fun idleUntil(check: () -> Boolean) {
            val end = System.currentTimeMillis() + 20000
            while (!check() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                Thread.sleep(50)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun landingShowsTheServersBasePages() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A device has an ANDROID_ID, which the init request sends.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
        val model = ViewModelProvider(activity, AppViewModelFactory)[LandingViewModel::class.java]
        activity.setContent { MaterialTheme { LandingMain(rememberNavController(), model, {}, {}) } }
        val decor = activity.window.decorView
        // Drawn each round, as the system would: after other composing tests in this JVM, the rows come up only once drawn.
        idleUntil { decor.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.width, decor.height, android.graphics.Bitmap.Config.ARGB_8888))); shownTexts(decor).size >= 18 }
        assertEquals(listOf("صفحه اصلی", "موسیقی", "گفتگو", "آگهی", "رادیو", "رادیو", "برنامه ۱۱", "برنامه ۲۱", "ویژه‌ها", "تازه‌های لحظه", "وبگاه برنامه", "پیوند بیرونی", "جزئیات خبر", "پخش صدا", "پخش ویدیو", "رادیو", "صفحه برنامه", "پخش از پیوند"), shownTexts(activity.window.decorView))
    }

    @Test
    fun pullingDownLoadsTheLandingAgain() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
        val model = ViewModelProvider(activity, AppViewModelFactory)[LandingViewModel::class.java]
        activity.setContent { MaterialTheme { LandingMain(rememberNavController(), model, {}, {}) } }
        val decor = activity.window.decorView
        val draw = { decor.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.width, decor.height, android.graphics.Bitmap.Config.ARGB_8888))) }
        idleUntil { draw(); shownTexts(decor).size >= 18 }
        val first = model.initApi.value
        // A finger pulls the logos down from near the top.
        val t = SystemClock.uptimeMillis()
        val x = decor.width / 2f
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100f, 0))
        for (i in 1..10) decor.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16L, MotionEvent.ACTION_MOVE, x, 100f + i * 60f, 0))
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 176L, MotionEvent.ACTION_UP, x, 700f, 0))
        idleUntil { draw(); model.initApi.value !== first && model.initApi.value is Resource.Success<*> }
        assertNotSame(first, model.initApi.value)
        // The spinner's frames end before the next test starts, so that test's frames are not held up.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }
}

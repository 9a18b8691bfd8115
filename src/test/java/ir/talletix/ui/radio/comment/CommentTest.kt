/*
 * Hosts Comment inside a NavHost whose start destination navigates straight to a comment route, so
 * Comment takes its arguments from that route as it does in the app. The sheet is a separate
 * window. The test waits for its text field and draws every window, then collects each text that
 * is followed by a date text. It checks the StandIn server's two comments, then types the same
 * text, sends it, and expects the success message and a third dated comment. In finally, the
 * activity is torn down and StandIn is stopped.
 */
package ir.talletix.ui.radio.comment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import ir.talletix.ui.landing.LandingMainTest.Companion.windows
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import ir.talletix.ui.setting.SettingComponentTest.Companion.idleDrawn
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.StandIn

/** A comment sent from the comment sheet, opened by its route as MainActivity's NavHost holds it, shows the sent message. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommentTest {
    @Test
    fun sentCommentShowsTheSentMessage() {
        StandIn.start()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            val activity = controller.get()
            val landing = ViewModelProvider(activity, AppViewModelFactory)[LandingViewModel::class.java]
            // Encoding turns the URL's slashes, colon and query marks into escapes, so the whole
            // URL fills one route segment.
            val url = URLEncoder.encode("http://api.radio.example/comments/1/?it=101", "UTF-8")
            activity.setContent {
                val nav = rememberNavController()
                NavHost(nav, startDestination = "start") {
                    // LaunchedEffect(Unit) runs once, when "start" is first composed, so the
                    // navigation happens a single time.
                    composable("start") { LaunchedEffect(Unit) { nav.navigate("comment/101/$url/x/x/0/1/x/t") } }
                    // Eight placeholders match the eight segments of the route built above.
                    composable("comment/{itemId}/{url}/{sendFileUrl}/{image}/{count}/{chId}/{sort}/{title}") { Comment(nav, landing) }
                }
            }
            // the sheet is a window of its own
            fun sheet(): SemanticsNode? = windows()
                .mapNotNull { root(it) }.firstOrNull { it !== root(activity.window.decorView) }?.semanticsOwner?.rootSemanticsNode
            // The sheet counts as open once its merged tree holds a node that accepts SetText.
            idleDrawn(activity.window.decorView) { sheet()?.let { find(it) { n -> SemanticsActions.SetText in n.config } } != null }
            // The sheet is drawn as the system draws each window. Each comment reads its date under its text: the
            // stand-in's comments theirs, one just sent the clock's.
            fun drawn(check: () -> Boolean) = idleDrawn(activity.window.decorView) {
                // Windows with zero width are skipped, because createBitmap rejects a zero size.
                windows().filter { it.width > 0 }.forEach { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
                check()
            }
            // Matches a one- or two-digit month and day, a four-digit year, a time with seconds,
            // and AM or PM.
            val date = Regex("""\d{1,2}/\d{1,2}/\d{4} \d{1,2}:\d{2}:\d{2} [AP]M""")
            // Pre-order list of the nodes that carry a Text property.
            fun texts(n: SemanticsNode): List<SemanticsNode> = listOfNotNull(n.takeIf { SemanticsProperties.Text in it.config }) + n.children.flatMap { texts(it) }
            // zipWithNext pairs each text node with the one after it, and only pairs whose second
            // text is a date are kept. For text nodes A, D1, B, D2 the pairs are (A,D1), (D1,B)
            // and (B,D2), and the filter keeps (A,D1) and (B,D2). The third value is true when the
            // date is laid out with height and starts at or below its text's bottom.
            fun dated() = sheet()?.let { texts(it) }.orEmpty().zipWithNext().filter { (_, d) -> date.matches(d.config[SemanticsProperties.Text][0].text) }.map { (t, d) ->
                Triple(t.config[SemanticsProperties.Text][0].text, d.config[SemanticsProperties.Text][0].text, d.boundsInWindow.height > 0 && d.boundsInWindow.top >= t.boundsInWindow.bottom)
            }
            // Exactly two dated comments are expected from the server before anything is sent.
            drawn { dated().size == 2 }
            assertEquals(setOf("برنامه خوبی بود", "ممنون").map { Triple(it, "12/15/2026 2:00:00 AM", true) }.toSet(), dated().toSet())
            // The typed text equals an existing comment, so the sent one can be told apart only by
            // its date.
            find(sheet()!!) { SemanticsActions.SetText in it.config }!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("برنامه خوبی بود"))
            idleDrawn(activity.window.decorView) { true }
            // The send button stands in the sheet's window, under the list.
            val send = find(sheet()!!) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "\u27A4" } == true }!!
            // The send button must have height and end within the last window's height, which the
            // test takes to be the sheet's.
            assertTrue(send.boundsInWindow.toString(), send.boundsInWindow.height > 0 && send.boundsInWindow.bottom <= windows().last().height)
            send.config[SemanticsActions.OnClick].action!!.invoke()
            // Sending is complete once the view model posts a message; its first component has to
            // be the success text.
            idleDrawn(activity.window.decorView) { landing.message.value != null }
            assertEquals("با موفقیت ارسال شد", landing.message.value?.first)
            drawn { dated().size == 3 }
            // Every dated comment, the new one included, has to be laid out under its text, and
            // one with this text must carry a date other than the server's.
            assertTrue(dated().toString(), dated().all { it.third } && dated().any { it.first == "برنامه خوبی بود" && it.second != "12/15/2026 2:00:00 AM" })
        } finally {
            // The sheet's frames run before the next test starts, so that test's frames are not held up.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            StandIn.stop()
        }
    }

    /**
     * Depth-first search, in child order, for the first Compose root view below v.
     */
    private fun root(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /**
     * Pre-order search for the first node that passes test; null when none does.
     */
    private fun find(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(node)) node else node.children.firstNotNullOfOrNull { find(it, test) }
}

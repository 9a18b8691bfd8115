package ir.talletix.ui.radio.comment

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
            val url = URLEncoder.encode("http://api.radio.example/comments/1/?it=101", "UTF-8")
            activity.setContent {
                val nav = rememberNavController()
                NavHost(nav, startDestination = "start") {
                    composable("start") { LaunchedEffect(Unit) { nav.navigate("comment/101/$url/x/x/0/1/x/t") } }
                    composable("comment/{itemId}/{url}/{sendFileUrl}/{image}/{count}/{chId}/{sort}/{title}") { Comment(nav, landing) }
                }
            }
            // the sheet is a window of its own
            fun sheet(): SemanticsNode? = windows()
                .mapNotNull { root(it) }.firstOrNull { it !== root(activity.window.decorView) }?.semanticsOwner?.rootSemanticsNode
            idleDrawn(activity.window.decorView) { sheet()?.let { find(it) { n -> SemanticsActions.SetText in n.config } } != null }
            find(sheet()!!) { SemanticsActions.SetText in it.config }!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("برنامه خوبی بود"))
            idleDrawn(activity.window.decorView) { true }
            find(sheet()!!) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "\u27A4" } == true }!!
                .config[SemanticsActions.OnClick].action!!.invoke()
            idleDrawn(activity.window.decorView) { landing.message.value != null }
            assertEquals("با موفقیت ارسال شد", landing.message.value?.first)
        } finally {
            // The sheet's frames run before the next test starts, so that test's frames are not held up.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            StandIn.stop()
        }
    }

    private fun root(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun find(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(node)) node else node.children.firstNotNullOfOrNull { find(it, test) }
}

package ir.talletix.ui.detail

import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.util.AppUtils
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import ir.talletix.ui.main.MainActivity
import ir.talletix.ui.player.MediaService
import ir.talletix.ui.setting.SettingComponentTest.Companion.idleDrawn
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandIn

/** The item's detail screen, opened from a reminder as the system starts MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaDetailTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandIn.start()
        @AfterClass @JvmStatic fun stopServer() = StandIn.stop()

        private fun root(v: View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

        private fun nodes(view: View): List<SemanticsNode> {
            val all = ArrayList<SemanticsNode>()
            fun walk(n: SemanticsNode) { all.add(n); n.children.forEach { walk(it) } }
            walk(root(view)!!.semanticsOwner.rootSemanticsNode)
            return all
        }

        private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

        /** The last clickable node (merged with what it shows) whose texts include text. */
        private fun clickable(view: View, text: String) =
            nodes(view).last { SemanticsActions.OnClick in it.config && text in it.texts() }

        private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Opens item id's detail from a reminder; the service is bound as the system would bind it. */
    private fun open(id: String): Pair<View, MediaService> {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
        val serviceIntent = Intent(app, MediaService::class.java)
        val service = Robolectric.buildService(MediaService::class.java, serviceIntent).create().startCommand(0, 1).get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            serviceIntent, ComponentName(app, MediaService::class.java), service.onBind(serviceIntent)
        )
        val intent = Intent(app, MainActivity::class.java)
            .putExtra("open_type", "live_reminder_open_type")
            .putExtra("open_param", "http://api.radio.example/item/$id/")
        val decor = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().window.decorView
        return decor to service
    }

    @Test
    fun detailShowsTheItemsTitleAndParts() {
        val (decor, _) = open("102")
        idleDrawn(decor) { "فایل‌های صوتی" in shownTexts(decor) }
        // The title over the sheet, the parts' heading and the part's row.
        val texts = shownTexts(decor)
        assertTrue(texts.contains("گفتگوی شب"))
        assertTrue(texts.contains("فایل‌های صوتی"))
        assertTrue(nodes(decor).any { SemanticsActions.OnClick in it.config && "گفتگوی شب" in it.texts() })
    }

    @Test
    fun aLikeReachesTheServerAndShows() {
        val (decor, _) = open("104")
        val before = AppUtils.formatCount(3L)
        idleDrawn(decor) { nodes(decor).any { SemanticsActions.OnClick in it.config && before in it.texts() } }
        clickable(decor, before).click()
        // The server counts the like and answers with the new count, which the pill shows.
        val after = AppUtils.formatCount(4L)
        idleDrawn(decor) { nodes(decor).any { SemanticsActions.OnClick in it.config && after in it.texts() } }
        assertTrue(nodes(decor).any { SemanticsActions.OnClick in it.config && after in it.texts() })
    }
}

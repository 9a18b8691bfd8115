/*
 * Holds one theme test for SettingComponent and two helpers that other test classes import.
 * idleDrawn redraws a view on every polling round of LandingMainTest's idleUntil, and click fires
 * a Compose click through semantics rather than touch. The test composes the settings screen
 * against a LandingViewModel from AppViewModelFactory, waits until the dark option's label is
 * drawn, clicks it, then waits for themeFlow to hold ThemeMode.DARK; the click has to come after
 * that first wait because its node must exist to be found.
 */
package ir.talletix.ui.setting

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import ir.talletix.network.model.ThemeMode
import ir.talletix.ui.landing.LandingMainTest.Companion.idleUntil
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Settings change the theme: a choice reaches the theme flow MainActivity reads. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingComponentTest {
    companion object {
        /** Runs the main looper, drawing the window each round as the system would, until check holds. */
        fun idleDrawn(view: View, check: () -> Boolean) = idleUntil {
            // The bitmap is made at the view's current size on every round; Bitmap.createBitmap
            // throws for a zero width or height, so the view must already be laid out.
            view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)))
            check()
        }

        /** Clicks the first clickable node that shows text (merged with its clickable parent). */
        fun click(view: View, text: String) {
            // Walks the view tree depth-first and returns the first view that is a Compose root,
            // or null when there is none, in which case the !! below throws.
            fun root(v: View): RootForTest? =
                v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
            // Walks the semantics tree depth-first from the root; a node matches when it has an
            // OnClick action and one of its Text entries equals text exactly, and the first match
            // in that order wins.
            fun find(node: SemanticsNode): SemanticsNode? =
                if (SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
                else node.children.firstNotNullOfOrNull { find(it) }
            // The click lambda is invoked directly, so no touch events are dispatched; a missing
            // node or action fails with a NullPointerException.
            find(root(view)!!.semanticsOwner.rootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
    }

    @Test
    fun choosingDarkChangesTheTheme() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = ViewModelProvider(activity, AppViewModelFactory)[LandingViewModel::class.java]
        activity.setContent { SettingComponent(rememberNavController(), model) }
        val root = activity.window.decorView
        // The label must be drawn before clicking, since click can only find its node once the
        // composition has produced it.
        idleDrawn(root) { "تیره" in shownTexts(root) }
        click(root, "تیره")
        // The theme may reach themeFlow after click returns, so the test polls for DARK before
        // asserting.
        idleDrawn(root) { model.themeFlow.value == ThemeMode.DARK }
        assertEquals(ThemeMode.DARK, model.themeFlow.value)
    }
}

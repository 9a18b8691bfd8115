/*
 * Each test builds a plain ComponentActivity and gets LandingViewModel through
 * AppViewModelFactory. It then seeds playlists through the view model or drives the Playlist
 * composable by invoking semantics actions directly instead of touching the screen. Sheets open in
 * windows of their own, so the local sheet helpers search all windows for a Compose root other
 * than the decor's and flatten that root's unmerged semantics tree. Results are checked both on
 * screen, through shownTexts, and in state: playlistModels, the message flow or the graph's
 * playlist helper.
 */
package ir.talletix.ui.playlist

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import ir.talletix.R
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.PlayerModelItemsNew
import ir.talletix.network.model.PlaylistModel
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import ir.talletix.ui.landing.LandingMainTest.Companion.windows
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import ir.talletix.ui.setting.SettingComponentTest.Companion.idleDrawn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A playlist shows its items: rows added through the app's repository appear on the Playlist screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaylistTest {
    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun playlistShowsItsItems() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The activity is the ViewModelStoreOwner, so the model lives as long as this activity and
        // each test gets its own.
        val model = ViewModelProvider(activity, AppViewModelFactory)[LandingViewModel::class.java]
        model.addNewPlaylist("صبحگاهی")
        // The target playlist is given by title alone, matching the one just added; the detail has
        // no items, so only its title row can be shown.
        model.addToExistingPlaylist(PlaylistModel(title = "صبحگاهی"), DetailModel(itemId = "101", title = "آوای صبح"), 90)
        activity.setContent { Playlist(model, {}, {}) }
        // Waits for at least two texts, then requires exactly these two in order; a third shown
        // text would fail the test.
        idleDrawn(activity.window.decorView) { shownTexts(activity.window.decorView).size >= 2 }
        // the playlist's title row and its item's row, each shown under the playlist's title
        assertEquals(listOf("صبحگاهی", "صبحگاهی"), shownTexts(activity.window.decorView))
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun typedNameMakesAPlaylist() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = ViewModelProvider(activity, AppViewModelFactory)[LandingViewModel::class.java]
        activity.setContent { Playlist(model, {}, {}) }
        val decor = activity.window.decorView
        // Depth-first search, in child order, for the first view that is a Compose RootForTest; it
        // returns null if the tree has none.
        fun root(v: View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Pre-order flattening: a node comes before its children, and the children's subtrees keep
        // their order.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // the sheet is a window of its own
        fun sheet() = windows()
            .mapNotNull { root(it) }.firstOrNull { it !== root(decor) }?.let { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        // A condition of true only runs one round of idling and drawing, so the tree is composed
        // before it is searched.
        idleDrawn(decor) { true }
        // the + button, then the name, then ✓
        nodes(root(decor)!!.semanticsOwner.unmergedRootSemanticsNode).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // The sheet counts as open only once its window holds a node that accepts SetText.
        idleDrawn(decor) { sheet().any { SemanticsActions.SetText in it.config } }
        // SetText replaces the field's whole text with the given string.
        sheet().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("عصرگاهی"))
        idleDrawn(decor) { true }
        // The ✓ is taken as the last Button-role node in the sheet, so it has to stay after every
        // other button there.
        sheet().last { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.config[SemanticsActions.OnClick].action!!.invoke()
        idleDrawn(decor) { "عصرگاهی" in shownTexts(decor) }
        // The new playlist has to reach the view model's list as well as the screen.
        assertTrue("عصرگاهی" in model.playlistModels.value.map { it.title })
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun editedNameRenamesThePlaylist() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = ViewModelProvider(activity, AppViewModelFactory)[LandingViewModel::class.java]
        model.addNewPlaylist("صبحگاهی")
        activity.setContent { Playlist(model, {}, {}) }
        val decor = activity.window.decorView
        fun root(v: View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // Every Button-role node in the main window, in pre-order.
        fun buttons() = nodes(root(decor)!!.semanticsOwner.unmergedRootSemanticsNode).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        fun sheet() = windows()
            .mapNotNull { root(it) }.firstOrNull { it !== root(decor) }?.let { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        // Waits for at least two buttons, since index 1 is read next and the playlist's edit
        // button sits at that position.
        idleDrawn(decor) { buttons().size >= 2 }
        // the playlist's edit button, then the new name, then ✓
        buttons()[1].config[SemanticsActions.OnClick].action!!.invoke()
        // The sheet is treated as ready once a field already shows the current name, i.e. the edit
        // sheet opens pre-filled.
        idleDrawn(decor) { sheet().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "صبحگاهی" } }
        sheet().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("شبانگاهی"))
        idleDrawn(decor) { true }
        sheet().last { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.config[SemanticsActions.OnClick].action!!.invoke()
        idleDrawn(decor) { "شبانگاهی" in shownTexts(decor) }
        // Exactly one title: the edit renames the playlist instead of adding a second one.
        assertEquals(listOf("شبانگاهی"), model.playlistModels.value.map { it.title })
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun fileTappedInTheListOpensItsDetail() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = ViewModelProvider(activity, AppViewModelFactory)[LandingViewModel::class.java]
        model.addNewPlaylist("صبحگاهی")
        // This detail has one part, with file key f-1, so the playlist's sheet gets a row for that
        // file.
        model.addToExistingPlaylist(PlaylistModel(title = "صبحگاهی"), DetailModel(itemId = "101", title = "آوای صبح", items = listOf(PlayerModelItemsNew(fileKey = "f-1", name = "بخش ۱"))), 90)
        // Set by Playlist's third callback when a file row is tapped.
        var opened: DetailModel? = null
        activity.setContent { Playlist(model, {}, { opened = it }) }
        val decor = activity.window.decorView
        fun root(v: View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // Rows are clickable nodes without the Button role, in pre-order; a null root gives an
        // empty list.
        fun rows(r: RootForTest?) = r?.let { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
            .filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Role) != Role.Button }
        // Unlike the other tests, this sheet helper returns the root itself, so rows can be
        // applied to it.
        fun sheet() = windows().mapNotNull { root(it) }.firstOrNull { it !== root(decor) }
        idleDrawn(decor) { rows(root(decor)).size >= 2 }
        // the playlist's row opens the sheet of its rows; its file's row opens the file
        rows(root(decor)).first().config[SemanticsActions.OnClick].action!!.invoke()
        // The sheet's last row is taken as the file's row.
        idleDrawn(decor) { rows(sheet()).size >= 2 }
        rows(sheet()).last().config[SemanticsActions.OnClick].action!!.invoke()
        idleDrawn(decor) { opened != null }
        // The opened detail holds the one tapped part, named as the detail's title and the part's
        // name joined by " - ".
        assertEquals("آوای صبح - بخش ۱", opened!!.items!!.single().name)
    }

    @Test
    fun partAlreadyInThePlaylistIsNotAddedTwice() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = ViewModelProvider(activity, AppViewModelFactory)[LandingViewModel::class.java]
        model.addNewPlaylist("صبحگاهی")
        val detail = DetailModel(itemId = "101", title = "آوای صبح", items = listOf(PlayerModelItemsNew(fileKey = "f-1", name = "بخش ۱")))
        model.addToExistingPlaylist(PlaylistModel(title = "صبحگاهی"), detail, 90)
        // Runs the work queued on the main looper by the first add before the second add starts.
        shadowOf(Looper.getMainLooper()).idle()
        model.addToExistingPlaylist(PlaylistModel(title = "صبحگاهی"), detail, 90)
        shadowOf(Looper.getMainLooper()).idle()
        // one row for the part, and the user is told it is there already
        assertEquals(listOf("f-1"), AppViewModelFactory.graph(activity).database.playlistHelper.getAll().filter { !it.isTitle }.map { it.fileId })
        // The message's first component has to equal the playlist_already_in string.
        assertEquals(activity.getString(R.string.playlist_already_in), model.message.value?.first)
    }
}

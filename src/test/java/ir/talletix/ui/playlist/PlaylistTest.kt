package ir.talletix.ui.playlist

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.lifecycle.ViewModelProvider
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.PlaylistModel
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import ir.talletix.ui.setting.SettingComponentTest.Companion.idleDrawn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A playlist shows its items: rows added through the app's repository appear on the Playlist screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaylistTest {
    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun playlistShowsItsItems() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = ViewModelProvider(activity, AppViewModelFactory)[LandingViewModel::class.java]
        model.addNewPlaylist("صبحگاهی")
        model.addToExistingPlaylist(PlaylistModel(title = "صبحگاهی"), DetailModel(itemId = "101", title = "آوای صبح"), 90)
        activity.setContent { Playlist(model, {}, {}) }
        idleDrawn(activity.window.decorView) { shownTexts(activity.window.decorView).size >= 2 }
        // the playlist's title row and its item's row, each shown under the playlist's title
        assertEquals(listOf("صبحگاهی", "صبحگاهی"), shownTexts(activity.window.decorView))
    }
}

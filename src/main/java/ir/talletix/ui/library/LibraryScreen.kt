/*
 * Shows the library tab as a column of entries. Three entries navigate to routes with the page id
 * put in, and two switch a saved state that swaps the column for ListenTime or SettingComponent.
 * rememberSaveable keeps the chosen sub-screen across recreation. Back on a sub-screen returns to
 * the column before it leaves the route.
 */
package ir.talletix.ui.library

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.talletix.R
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.listenTime.ListenTime
import ir.talletix.ui.setting.SettingComponent

/**
 * The route "LibraryScreen/{id}": one entry for each of the user's own screens. Downloads,
 * playlists and history have routes; listen time and settings have none, so they open here.
 */
@Composable
fun LibraryScreen(id: String, navController: NavHostController, model: LandingViewModel, onPlay: (DetailModel) -> Unit) {
    // 0: the entries; 1: listen time; 2: settings.
    val shown = rememberSaveable { mutableIntStateOf(0) }
    // This handler is enabled only while a sub-screen shows. On the column, back goes to the
    // navigation controller as usual. On a sub-screen it only resets the state, and the route
    // stays.
    BackHandler(shown.intValue != 0) { shown.intValue = 0 }
    // Any value other than 1 or 2 shows the column.
    when (shown.intValue) {
        1 -> ListenTime(model, navController, onPlay)
        2 -> SettingComponent(navController, model)
        else -> Column(Modifier.fillMaxSize()) {
            // The id is put in as given, so "42" gives "DownloadScreen/42". The history entry
            // below does the same.
            LibraryEntry(stringResource(R.string.download)) { navController.navigate("DownloadScreen/{id}".replace("{id}", id)) }
            LibraryEntry(stringResource(R.string.library_playlists)) { navController.navigate("PlaylistScreen") }
            LibraryEntry(stringResource(R.string.car_history)) { navController.navigate("HistoryScreen/{id}".replace("{id}", id)) }
            LibraryEntry(stringResource(R.string.library_listen_time)) { shown.intValue = 1 }
            LibraryEntry(stringResource(R.string.library_settings)) { shown.intValue = 2 }
        }
    }
}

/**
 * Draws one full-width tappable row of text with a divider under it. The padding comes after
 * clickable, so the whole padded area takes taps.
 */
@Composable
private fun LibraryEntry(title: String, onClick: () -> Unit) {
    Text(title, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
    HorizontalDivider()
}

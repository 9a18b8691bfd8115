/*
 * Shows the landing items from the view model in right-to-left LogoContent inside a
 * pull-to-refresh box. Pull gestures go through a buffered channel to one long-running effect,
 * which reloads items one request at a time. Three effects clear the loading flag: when a reload
 * returns, when an error event with content arrives, and when the item list turns non-empty. The
 * saved theme mode and the system dark setting together give isMustLight, which the cells use to
 * pick how their logos are coloured.
 */
package ir.talletix.ui.landing

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavHostController
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.ThemeMode
import kotlinx.coroutines.channels.Channel
import kotlin.Pair

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LandingMain(
    navController: NavHostController,
    model: LandingViewModel,
    onDetail: (DetailModel?) -> Unit,
    onMessage: (Pair<String, String>) -> Unit,
) {
    var isLoadingVisible by remember { mutableStateOf(false) }
    var showSnackbar by remember { mutableStateOf(false) }
    // Buffered so that a trySend from the refresh callback is queued while a reload is still
    // running, rather than dropped, as long as the buffer has room.
    val refreshChannel = remember { Channel<Unit>(Channel.BUFFERED) }
    val list by model.landingItems.collectAsState()
    val result by model.errorEvent.collectAsState()

    val myTheme by model.themeFlow.collectAsState()
    val dark = isSystemInDarkTheme()
    // For example, LIGHT gives true whatever the system setting is. SYSTEM gives true only when
    // the device is not in dark mode. Any other mode gives false.
    val isMustLight =
        (myTheme == ThemeMode.LIGHT) || ((myTheme == ThemeMode.SYSTEM) && !dark)

    // Read once, on first composition, and kept across recompositions, so later changes in
    // getLandingAddress are not shown until this composable leaves and re-enters the composition.
    var address by remember {
        mutableStateOf(
            model.getLandingAddress(),
        )
    }

    // Pulling shows the spinner and sends a request; the spinner follows isLoadingVisible, not the
    // gesture itself.
    val refreshState = androidx.compose.material.pullrefresh.rememberPullRefreshState(
        refreshing = isLoadingVisible,
        onRefresh = {
            isLoadingVisible = true
            refreshChannel.trySend(Unit)
        })

    //*********************************Launched Effect Region
    // Each request loads the landing items again; the spinner stops when the load has answered,
    // also when the list comes back unchanged.
    LaunchedEffect(refreshChannel) {
        for (request in refreshChannel) {
            model.getLandingItems()
            isLoadingVisible = false
        }
    }
    // Keyed on the event object, so it runs again for each new error. Only a non-null getContent
    // result stops the spinner and raises showSnackbar.
    LaunchedEffect(result) {
        if (result?.getContent() != null) {
            isLoadingVisible = false
            showSnackbar = true
        }
    }
    // Runs on every recomposition, so the view model always holds the background colour of the
    // current theme.
    model.setBackgroundColor(MaterialTheme.colorScheme.background)
    LaunchedEffect(list) {
        // An empty list leaves the flag alone, so a refresh that returns no items relies on the
        // reload loop to stop the spinner.
        if (list.size > 0) isLoadingVisible = false
    }
    //*********************************/Launched Effect Region

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(refreshState),
    ) {
        // Forces right-to-left layout for the logo content only. The indicator sits outside this
        // provider and keeps the surrounding direction.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Rtl
        ) {
            LogoContent(
                logos = list,
                address = address,
                onMessage = onMessage,
                model = model,
                navController = navController,
                isMustLight = isMustLight
            )
        }

        PullRefreshIndicator(
            isLoadingVisible,
            refreshState,
            Modifier.align(Alignment.TopCenter)
        )
    }
}

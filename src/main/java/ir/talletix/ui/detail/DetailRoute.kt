package ir.talletix.ui.detail

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.landing.LandingViewModel
import java.net.URLEncoder

/**
 * The route "DetailScreen/{url}": MediaDetail loads the item of {url} and plays through onPlay.
 * A tag's link opens its results on the search route; a video's own detail opens on this route.
 */
fun NavGraphBuilder.detailRoute(navController: NavHostController, landing: LandingViewModel, onPlay: (DetailModel) -> Unit) {
    composable("DetailScreen/{url}") {
        MediaDetail(
            navController,
            landing,
            onPlay,
            { link -> navController.navigate("SearchScreen/{url}".replace("{url}", URLEncoder.encode(link, "UTF-8"))) },
            { url -> navController.navigate("DetailScreen/{url}".replace("{url}", URLEncoder.encode(url, "UTF-8"))) }
        )
    }
}

package ir.talletix.ui.detail

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory

/**
 * The route "DetailScreen/{url}". MediaDetail stays out of the build (README), so the route joins
 * what the detail path has: MediaDetailViewModel loads the item of {url} through DetailLoader,
 * and the loaded item goes to onPlay from its first entry, as the detail's audio play does
 * (startAudioPlayback).
 */
fun NavGraphBuilder.detailRoute(landing: LandingViewModel, onPlay: (DetailModel) -> Unit) {
    composable("DetailScreen/{url}") {
        val model: MediaDetailViewModel = viewModel(factory = AppViewModelFactory)
        val detail = model.detailFlow.collectAsState()
        LaunchedEffect(Unit) {
            DetailLoader(model, landing.selectedBaseCenter.value, landing.selectedBaseCenterTitle.value).run()
        }
        LaunchedEffect(detail.value) {
            detail.value?.let {
                it.isAudio = it.itemTypeAv != "1"
                it.currentPosition = 0
                onPlay(it)
            }
        }
    }
}

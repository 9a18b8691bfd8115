package ir.talletix.ui.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.center.DynamicViewModel
import ir.talletix.ui.general.TextTitleMedium
import ir.talletix.ui.general.TextTitleSmall
import ir.talletix.ui.landing.LandingViewModel
import kotlinx.coroutines.flow.update
import unnamed.bq0
import unnamed.y15

// This part of the file holds the rating section of the media detail and the
// top-level screen that wires the detail view models to the composition.

/**
 * Rating section: a title text, a divider and one row each for the QH and QM
 * rates. Nothing is drawn when the model has no fromBraravex text, and each rate
 * row is skipped on its own when its rate is missing.
 */
@Composable
fun MediaRatings(
    scaffoldPadding: Int,
    userToggledScaffold: Boolean,
    isVideoFull: Boolean,
    currentModel: DetailModel?,
) {
    if (currentModel != null && !currentModel.fromBraravex.isNullOrEmpty()) {

        val txt =
            currentModel.fromBraravex ?: stringResource(2131886402)

        TextTitleMedium(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(2131165367),
                    start = dimensionResource(2131165367),
                    end = dimensionResource(2131165367)
                ),
            txt = txt,
            userScrollEnabled = true
        )

        HorizontalDivider(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(2131165367),
                    vertical = dimensionResource(2131165370)
                )
                .fillMaxWidth(),
            thickness = 2.dp,
            color = Color(scaffoldPadding),
        )

        //----- QH RATE ---- //
        if (currentModel.qhRate != null) {

            Row(
                modifier = Modifier
                    .padding(
                        vertical = dimensionResource(2131165376),
                        horizontal = dimensionResource(2131165367)
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A weight of 1 gives the label all the leftover width, which pushes the value and
                // the stars to the row's end.
                TextTitleSmall(
                    modifier = Modifier.weight(1f),
                    txt = stringResource(2131886274),
                )

                // The rate is shown out of five, so a qhRate of 4 reads "4/5".
                TextTitleSmall(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(2131165372),
                    ),
                    txt = "${currentModel.qhRate}/5",
                    color = if (userToggledScaffold) {
                        if (isVideoFull) {
                            y15.p(2, Color(scaffoldPadding))
                        } else {
                            y15.g(4, Color(scaffoldPadding))
                        }
                    } else {
                        Color.White
                    },
                )

                // The screen is laid out right-to-left, so this forces left-to-right locally to
                // keep the five stars in ascending order from left to right.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LazyEvenlySpacedRow {
                            // Each of the five icons gets its own position (1 to 5) along with the
                            // model's rate.
                            for (index in 1..5) {
                                item {
                                    RateIcon(
                                        id = android.R.drawable.btn_star_big_off,
                                        contentDescription = "Unknown",
                                        rate = index,
                                        userRate = currentModel.qhRate,
                                        scaffoldPadding = scaffoldPadding,
                                        isFullScreen = userToggledScaffold,
                                        isUserTextCase = false,
                                        isVideoFull = isVideoFull
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        //------   QM RATE ------//
        if (currentModel.qmRate != null) {
            Row(
                modifier = Modifier
                    .padding(
                        vertical = dimensionResource(2131165376),
                        horizontal = dimensionResource(2131165367)
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextTitleSmall(
                    modifier = Modifier.weight(1f),
                    txt = stringResource(2131886273),
                )

                TextTitleSmall(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(2131165372)
                    ),
                    txt = "${currentModel.qmRate}/5",
                    color = if (userToggledScaffold) {
                        val rateColor = Color(scaffoldPadding)
                        if (isVideoFull) y15.p(2, rateColor) else y15.g(4, rateColor)
                    } else {
                        Color.White
                    },
                )

                // Left-to-right is forced here for the same reason as the QH stars, inside the
                // right-to-left screen.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LazyEvenlySpacedRow {
                            for (index in 1..5) {
                                item {
                                    // isUserTextCase is not passed here, so this call uses the
                                    // parameter's default.
                                    RateIcon(
                                        android.R.drawable.btn_star_big_off,
                                        "Unknown",
                                        isFullScreen = userToggledScaffold,
                                        rate = index,
                                        userRate = currentModel.qmRate,
                                        isVideoFull = isVideoFull,
                                        scaffoldPadding = scaffoldPadding,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun MediaDetail(
    navController: NavHostController,
    landingViewModel: LandingViewModel,
    onItemClick: (DetailModel) -> Unit,
    onOpenDetail: (DetailModel) -> Unit,
    onPlayDetail: (DetailModel) -> Unit,
) {

    // hiltViewModel scopes both view models to the current navigation entry, so they outlive
    // recompositions of this screen.
    val mdVm: MediaDetailViewModel = hiltViewModel()
    val dVm: DynamicViewModel = hiltViewModel()

    // collectAsState recomposes the screen whenever these flows emit.
    val detailModel by mdVm.detailModel.collectAsState()
    val detailLoading by landingViewModel.detailLoading.collectAsState()
    val userRate by mdVm.userRate.collectAsState()
    val userRateState by landingViewModel.userRateState.collectAsState()
    val statumBarColor = bq0.F()

    val scope = rememberCoroutineScope()

    // A model handed over by the previous screen is used directly; otherwise the
    // detail is requested for the landing page's current page id and type.
    val loadingModel = navController.previousBackStackEntry
        ?.savedStateHandle
        ?.get<DetailModel>("player_arg")
    // This branch is not wrapped in an effect. While the previous entry holds a model, tempModel
    // is rewritten on every recomposition.
    if (loadingModel != null) {
        // A missing page id or type is passed on as an empty string.
        val pageId = loadingModel.pageId ?: ""
        val pageType = loadingModel.pageType ?: ""
        mdVm.tempModel.update {
            mdVm.repository.withPageInfo(loadingModel, pageId, pageType)
        }
    } else {
        // Keyed on Unit, this runs once when this branch enters composition. It reads the page id
        // and type at that moment, so later changes to them do not trigger another request.
        LaunchedEffect(Unit) {
            val pageId = landingViewModel.pageId.value
            val pageType = landingViewModel.pageType.value
            mdVm.getDetail(pageId, pageType)
        }
    }

    // The whole detail content is laid out right-to-left. Sections that need left-to-right order
    // override this locally.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        MediaDetailContent(
            scope,
            statumBarColor,
            landingViewModel,
            detailModel,
            mdVm,
            userRate,
            onItemClick,
            userRateState,
            detailLoading,
            navController,
            onOpenDetail,
            onPlayDetail,
            dVm
        )
    }
}

/**
 * This returns the state's current value. Reading it during composition makes the caller recompose
 * when the value changes.
 */
fun valueOfModel(state: State<DetailModel>): DetailModel = state.value

fun currentModel(state: State<DetailModel>): DetailModel = state.value

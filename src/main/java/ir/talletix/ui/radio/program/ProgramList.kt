/*
 * Renders a right-to-left scrolling list of program cards, each showing a cropped image, title,
 * day and time, with a red rotated "inactive" ribbon over the image when the program status says
 * so. The rows come from ProgramListViewModel's programs flow, which is loaded once per workUid,
 * unless the caller passes found, which then replaces the loaded rows. Tapping a card builds a
 * ProgramScreen route from the program's URL-encoded detail value and mmCode and hands it to the
 * NavHostController.
 */
package ir.talletix.ui.radio.program

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ir.talletix.R
import ir.talletix.ui.main.AppViewModelFactory
import androidx.navigation.NavHostController
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.ProgramModel
import ir.talletix.ui.general.TextLabel
import ir.talletix.ui.general.TitleLabel
import java.net.URLEncoder
import java.util.Locale

/**
 * Lists the programs for workUid (or found, when given) as cards. Tapping a card navigates to the program screen.
 */
@Composable
fun ProgramList(
    workUid: String,
    title: String,
    playerId: Long,
    isMediaPlaying: Boolean,
    onFmplayerItemPicked: (DetailModel) -> Unit,
    navigation: NavHostController,
    found: List<ProgramModel>? = null
) {
    // The factory builds the view model with its repository, and the instance is scoped to the
    // nearest ViewModelStoreOwner, so it and its loaded list outlive recompositions of this
    // composable.
    val viewModel: ProgramListViewModel = viewModel(factory = AppViewModelFactory)
    // Turns the StateFlow into Compose state, so each list update pushed by getProgramList
    // recomposes the LazyColumn.
    val programs by viewModel.programs.collectAsState()

    // Keyed on workUid, so the load starts on first composition and again only when workUid
    // changes. It runs even when found is supplied. The fetch itself is launched in
    // viewModelScope, so leaving this effect does not stop it.
    LaunchedEffect(workUid) {
        viewModel.getProgramList(workUid)
    }

    val textState = remember { mutableStateOf("") }
    // Forces right-to-left layout for the whole list, so in each row the image sits at the right
    // edge and the text column to its left, whatever the device locale.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        LazyColumn {
            // A non-null found wins even when it is empty, so found = emptyList() shows no cards
            // even after programs loads. On tap, the detail value is URL-encoded so its slashes
            // stay inside one route segment: "a/b" becomes "a%2Fb", giving
            // "ProgramScreen/a%2Fb/12" for mmCode 12. A null mmCode leaves the id segment empty.
            items(found ?: programs) { model ->
                Card(
                    onClick = {
                        val detailUrl = URLEncoder.encode(model.programDetail.toString(), "UTF-8")
                        val route = "ProgramScreen/{url}/{id}"
                            .replace("{url}", detailUrl)
                            .replace("{id}", model.mmCode ?: "")
                        navigation.navigate(route)
                    },
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .padding(
                            horizontal = dimensionResource(R.dimen.kt_space_b7),
                            vertical = dimensionResource(R.dimen.kt_space_c0)
                        )
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.kt_space_b3)),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.kt_space_5f))
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.kt_space_ba)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A fixed 150 by 90 dp frame. Box stacks its children, so the ribbon below
                        // is drawn on top of the image.
                        Box(
                            modifier = Modifier
                                .width(150.dp)
                                .height(90.dp)
                        ) {
                            // Crop scaling fills the whole frame and trims the overflow. The image
                            // fades in over 500 ms. With no content description, accessibility
                            // services skip it.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(model.imageUrl)
                                    .crossfade(500)
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(RoundedCornerShape(dimensionResource(R.dimen.kt_space_b3))),
                                contentScale = ContentScale.Crop
                            )

                            // Lowercasing lets "INACTIVE" and "Inactive" match the check below as
                            // well. It uses the device's default locale.
                            val programStatus = model.programStatus
                                .toString()
                                .lowercase(Locale.getDefault())

                            // Diagonal ribbon over the image for inactive programs
                            if (programStatus == "inactive") {
                                // An 80 dp square rotated 45 degrees about its centre and pinned
                                // to the start corner. Under the forced right-to-left direction,
                                // start is the top-right corner of the image, so the square reads
                                // as a diagonal red band.
                                Box(
                                    modifier = Modifier
                                        .rotate(45f)
                                        .graphicsLayer { clip = true }
                                        .background(Color.Red)
                                        .align(Alignment.TopStart)
                                        .width(80.dp)
                                        .height(80.dp)
                                ) {
                                    // Sits at the bottom centre of the square, so after rotation
                                    // the text runs along the band.
                                    TextLabel(
                                        modifier = Modifier.align(Alignment.BottomCenter),
                                        text = stringResource(R.string.kt_program_inactive),
                                        textAlign = TextAlign.Center,
                                        bold = true,
                                        color = Color.White
                                    )
                                }
                            }
                        }

                        // weight(1f) gives the text column all the row width left after the fixed
                        // 150 dp image.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(dimensionResource(R.dimen.kt_space_ba))
                        ) {
                            // toString turns the value into text. Titles are not limited in line
                            // count, unlike the day and time below.
                            TitleLabel(
                                modifier = Modifier.fillMaxWidth(),
                                text = model.title.toString(),
                                bold = true
                            )
                            // Shown in a secondary colour and cut to one line, so long day strings
                            // cannot make cards uneven in height.
                            TextLabel(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = dimensionResource(R.dimen.kt_space_c0)),
                                text = model.dayStr.toString(),
                                color = colorResource(R.color.kt_color_90),
                                maxLines = 1
                            )
                            // Also one line. Together with the day line, this keeps the text block
                            // short beside the 90 dp image.
                            TextLabel(
                                modifier = Modifier.fillMaxWidth(),
                                text = model.timeStr.toString(),
                                maxLines = 1
                            )
                        }
                    }
                }
            }
        }
    }
}

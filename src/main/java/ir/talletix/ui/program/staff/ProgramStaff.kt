/*
 * Shows a right-to-left scrolling list of a program's staff. Whenever programId changes, a
 * coroutine fetches staff from the repository and writes each successful result into the view
 * model's mutable list, which this composable observes as state. While that list is null or empty,
 * a loading indicator is shown instead. Once the list is filled, each entry shows an image, a name
 * and a job title, and tapping an entry navigates to a detail route carrying that entry's
 * URL-encoded url.
 */
package ir.talletix.ui.program.staff

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import ir.talletix.R
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.general.SubTextLabel
import ir.talletix.ui.general.TextLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.LoadingIndicator
import unnamed.LocalAppTypography
import androidx.navigation.NavHostController as Navigator
import unnamed.ProgramStaffViewModel
import unnamed.Resource
import unnamed.Shapes
import java.net.URLEncoder
import ir.talletix.ui.main.AppViewModelFactory

@Composable
fun ProgramStaff(
    programId: String,
    navigator: Navigator,
    onItemClick: (DetailModel) -> Unit,
    position: Int,
    isSelected: Boolean,
    title: String,
    subtitle: String
) {
    // The factory-built view model is scoped to the nearest ViewModelStoreOwner, so the staff list
    // survives recomposition.
    val programStaffViewModel: ProgramStaffViewModel = viewModel(factory = AppViewModelFactory)
    // Collecting as state makes this function recompose whenever the effect below updates
    // mutableStaffList.
    val staffList by programStaffViewModel.staffList.collectAsState()

    // Keying on programId restarts the fetch only when the id changes, not on every recomposition.
    LaunchedEffect(programId) {
        // An empty id skips the fetch, so the list keeps its current value and the loading
        // indicator stays up if that value was empty.
        if (programId.isNotEmpty()) {
            // This runs in the effect's scope, so leaving composition or changing programId
            // cancels an earlier collection. Each key change starts a fresh collector.
            launch(Dispatchers.IO) {
                // collectLatest drops work on an older emission when a newer one arrives; only
                // Success results touch state.
                programStaffViewModel.programApiRepo.getStaff(programId).collectLatest { result ->
                    when (result) {
                        is Resource.Success -> {
                            // update replaces the whole list with result.data, so a later Success
                            // overwrites earlier entries rather than appending to them; if that
                            // data is null or empty, the branch below shows the loading indicator
                            // again.
                            programStaffViewModel.mutableStaffList.update { result.data }
                        }
                        is Resource.Error -> {}
                        is Resource.Loading -> {}
                    }
                }
            }
        }
    }

    // A null list and an empty list are treated alike here, so an empty result is displayed the
    // same way as a fetch still in progress.
    if (!staffList.isNullOrEmpty()) {
        // Forces right-to-left layout for the list regardless of device locale, which mirrors
        // horizontal padding and alignment for all children.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl){
            LazyColumn {
                // orEmpty only satisfies the nullable type, because the check above already
                // ensures the list has entries here.
                items(staffList.orEmpty()) { item ->
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(R.dimen.activity_vertical_margin))
                            .clickable {
                                // Encoding keeps slashes and other reserved characters inside one
                                // route segment; if url is null, toString yields the text null,
                                // and that is what gets encoded.
                                val encodedUrl = URLEncoder.encode(item.url.toString(), "UTF-8")
                                // Substitutes the encoded value for the placeholder, so a url of
                                // a/b produces the route DetailScreen/a%2Fb.
                                navigator.navigate("DetailScreen/{url}".replace("{url}", encodedUrl))
                            }
                    ) {
                        // The image fills the column width, and its background, 2dp border, clip
                        // and 5dp shadow all follow the same Shapes.card outline.
                        AsyncImage(
                            model = item.image ?: "",
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .background(color = colorResource(R.color.colorWhite), Shapes.card)
                                .border(2.dp, colorResource(R.color.colorPrimaryDark), Shapes.card)
                                .clip(Shapes.card)
                                .shadow(5.dp, Shapes.card, spotColor = colorResource(R.color.colorWhite))
                        )
                        // The name is limited to a single line, and a null name renders as empty
                        // text.
                        TextLabel(
                            modifier = Modifier
                                .padding(vertical = dimensionResource(R.dimen.activity_vertical_margin))
                                .fillMaxWidth(),
                            text = item.name ?: "",
                            alignment = TextAlign.Center,
                            isBold = true,
                            lineCount = 1
                        )
                        // The job title uses the bodyMedium size from the app typography
                        // composition local and is limited to one line.
                        SubTextLabel(
                            modifier = Modifier
                                .padding(vertical = dimensionResource(R.dimen.activity_vertical_margin))
                                .fillMaxWidth(),
                            text = item.jobTitle ?: "",
                            alignment = TextAlign.Center,
                            fontSize = LocalAppTypography.current.bodyMedium,
                            lineCount = 1
                        )
                    }
                }
            }
        }
    } else {
        // The indicator stays visible until staffList holds at least one entry.
        LoadingIndicator(true)
    }

}

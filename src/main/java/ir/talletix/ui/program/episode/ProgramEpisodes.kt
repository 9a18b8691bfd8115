/*
 * Shows a program's episodes in a lazy column driven by ProgramEpisodeViewModel. Scrolling near
 * the end asks the view model for more, and a tap on a row asks it for that episode's detail. Each
 * new detail the view model emits goes to onPlay. The caller owns the list state, so the scroll
 * position outlives this composable. Spinners mark the row whose detail is loading and the list's
 * foot while isLoading is true.
 */
package ir.talletix.ui.program.episode

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.viewmodel.compose.viewModel
import ir.talletix.R
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.general.CaptionText
import ir.talletix.ui.general.TextLabel
import ir.talletix.ui.main.AppViewModelFactory
import kotlinx.coroutines.flow.drop

/**
 * The program's episodes, a page at a time: the next page is asked for once the last shown row
 * is within two rows of the list's end. A tap loads the episode's detail and hands it to onPlay.
 */
@Composable
fun ProgramEpisodes(
    programId: String,
    episodeUrl: String,
    listState: LazyListState,
    onPlay: (DetailModel) -> Unit
) {
    // AppViewModelFactory builds the view model, scoped to the nearest ViewModelStoreOwner, so
    // pages already loaded survive recomposition.
    val viewModel: ProgramEpisodeViewModel = viewModel(factory = AppViewModelFactory)
    val items by viewModel.items.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val detailLoading by viewModel.detailLoadingState.collectAsState()

    LaunchedEffect(programId) {
        // This flow emits the index of the last visible row, or -1 when nothing is laid out. With
        // 20 items loaded, reaching index 18 triggers a request. With none loaded, -1 >= -2 holds,
        // so the first page is asked for at once. The size is read from items.value directly, so
        // the latest list is checked. The effect restarts when programId changes.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }
            .collect { last ->
                if (last >= (viewModel.items.value?.size ?: 0) - 2) viewModel.getProgramEpisodes(programId)
            }
    }
    // Only a detail that arrives while the list is shown plays; the one held from before does not.
    LaunchedEffect(viewModel) { viewModel.itemDetail.drop(1).collect { it?.let(onPlay) } }

    // A null list is shown as an empty one.
    val episodes = items.orEmpty()
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        items(episodes.size) { index ->
            val episode = episodes[index]
            // A tap passes the episode's PlayURL (empty if null), its row index, the program id
            // and episodeUrl to getItemDetail. That index is what detailLoading's first value is
            // compared with to place the spinner.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { viewModel.getItemDetail(episode.PlayURL.orEmpty(), index, programId, episodeUrl) }
                    .padding(dimensionResource(R.dimen.activity_vertical_margin)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    TextLabel(text = episode.description1.orEmpty(), isBold = true, lineCount = 1)
                    CaptionText(text = "${episode.year}/${episode.month}/${episode.day}")
                }
                // Only the row whose index equals the pair's first value shows the small spinner;
                // a null pair shows none.
                if (detailLoading?.first == index) CircularProgressIndicator(modifier = Modifier.size(dimensionResource(R.dimen.kt_space_93)))
            }
        }
        // The footer spinner is an extra lazy item after the episodes, so it is visible only once
        // the list is scrolled to its end.
        if (isLoading) item { CircularProgressIndicator(modifier = Modifier.padding(dimensionResource(R.dimen.activity_vertical_margin))) }
    }
}

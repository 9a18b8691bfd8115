/*
 * Shows a program's wall posts in a lazy column and turns a tapped post into playback.
 * ProgramWallViewModel holds the posts in a string-keyed map, and ProgramDetailViewModel holds the
 * loaded video detail. A tap sets loading and runs VideoDetailJob, which fills videoDetailState;
 * that value is then handed to launchDetailSheet and cleared. Paging runs through
 * observeListPages, restarted whenever the post list changes, and updateDurationText builds the
 * sheet's message. Yes hides the sheet and then plays the held detail, while No and dismissal only
 * hide it.
 */
package ir.talletix.ui.program.wall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import ir.talletix.R
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.ProgramWallDetailModel
import ir.talletix.ui.general.CaptionText
import ir.talletix.ui.general.TextLabel
import ir.talletix.ui.main.AppViewModelFactory
import ir.talletix.ui.program.ProgramDetailViewModel
import ir.talletix.ui.program.VideoDetailJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.Shapes

/**
 * The program's wall posts, paged as the list scrolls. A tap loads the post's detail; a post
 * with a saved play position opens the sheet that asks whether to go on, any other plays at once.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProgramWall(
    programId: String,
    listState: LazyListState,
    detailViewModel: ProgramDetailViewModel,
    averageColor: Int,
    darkColor: Boolean,
    onPlay: (DetailModel) -> Unit
) {
    // The wall's view model comes from the shared factory. detailViewModel is passed in, so the
    // loaded video detail lives with the program page rather than with this list.
    val viewModel: ProgramWallViewModel = viewModel(factory = AppViewModelFactory)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The collected state is cast unchecked to a map from string keys to post lists, so the flow
    // must actually hold that type.
    @Suppress("UNCHECKED_CAST")
    val programMap = viewModel.programWallsFlow.collectAsState() as State<Map<String, List<ProgramWallDetailModel>>>
    val loadingFlags = viewModel.loadingFlags.collectAsState()
    val videoDetail = detailViewModel.videoDetailState.collectAsState()
    // The posts shown here, filled by updateProgramWallItems from the map.
    val posts = remember { mutableStateOf<List<ProgramWallDetailModel>>(ArrayList()) }
    // A page counter handed to observeListPages, kept across recompositions.
    val pager = remember { mutableIntStateOf(0) }
    // skipPartiallyExpanded makes the sheet either fully open or hidden, with no half-height step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Holds the detail as received. It is passed to launchDetailSheet together with detail,
    // loading and sheetVisible.
    val detailState = remember { mutableStateOf<DetailModel?>(null) }
    val detail = remember { mutableStateOf<DetailModel?>(null) }
    // Set to true on a tap and handed to launchDetailSheet.
    val loading = remember { mutableStateOf(false) }
    val sheetVisible = remember { mutableStateOf(false) }
    // The sheet's message, rebuilt by updateDurationText whenever detail or sheetVisible changes.
    val durationText = remember { mutableStateOf("") }

    // Keyed on programId, so switching to another program re-runs the first-fetch check.
    LaunchedEffect(programId) { fetchProgramWallIfEmpty(programId, viewModel, programMap) }
    // Re-runs on every new map value, so posts follow the view model.
    LaunchedEffect(programMap.value) { updateProgramWallItems(programId, programMap, posts) }
    // The observer gets a copy of the list. A new posts value cancels this effect and restarts it
    // with the new list.
    LaunchedEffect(posts.value) {
        observeListPages(listState, ArrayList(posts.value), programId, viewModel, loadingFlags, pager)
    }
    LaunchedEffect(videoDetail.value) {
        // A null value returns early. Because of this, clearing the value below does not reopen
        // the sheet.
        detailState.value = videoDetail.value ?: return@LaunchedEffect
        launchDetailSheet(scope, sheetState, detailState, detail, loading, sheetVisible, averageColor, darkColor, onPlay)
        // Handed on once: a later tap on the same post, or the page shown again, starts afresh.
        detailViewModel.videoDetailState.value = null
    }
    // Depends on both values, so the text is refreshed when the sheet opens as well as when a new
    // detail arrives.
    LaunchedEffect(detail.value, sheetVisible.value) { updateDurationText(detail, sheetVisible, durationText, context) }

    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        items(posts.value) { post ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Set before the job starts, so the tapped state shows while the detail
                        // loads.
                        loading.value = true
                        // Runs in the detail view model's scope on the IO dispatcher, so the load
                        // continues even if this list leaves composition. The result returns
                        // through videoDetailState and the effect above. A post without a url
                        // passes an empty string.
                        detailViewModel.viewModelScope.launch(Dispatchers.IO) { VideoDetailJob(detailViewModel, post.url.orEmpty()).run() }
                    }
                    .padding(dimensionResource(R.dimen.activity_vertical_margin)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = post.image ?: "",
                    contentDescription = "",
                    modifier = Modifier.size(dimensionResource(R.dimen.kt_space_92)).clip(Shapes.card)
                )
                Column(modifier = Modifier.weight(1f).padding(horizontal = dimensionResource(R.dimen.activity_vertical_margin))) {
                    TextLabel(text = post.title.orEmpty(), isBold = true, lineCount = 1)
                    CaptionText(text = post.abst.orEmpty())
                }
            }
        }
    }

    // The sheet is composed only while sheetVisible is true. The hide helpers receive that flag so
    // they can end this composition.
    if (sheetVisible.value) {
        // Swiping the sheet away or tapping outside it runs the same helper as the No button.
        ModalBottomSheet(
            onDismissRequest = { scope.launch { hideDetailSheetTwo(sheetState, sheetVisible) } },
            sheetState = sheetState
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.activity_vertical_margin))) {
                TextLabel(text = durationText.value)
                Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.activity_vertical_margin))) {
                    Button(onClick = {
                        scope.launch {
                            // Hiding finishes before onPlay runs, since both steps are in one
                            // coroutine. A null detail plays nothing.
                            hideDetailSheetOne(sheetState, sheetVisible)
                            detail.value?.let(onPlay)
                        }
                    }) { Text(stringResource(R.string.yesText)) }
                    // No hides the sheet and leaves detail as it is.
                    Button(onClick = { scope.launch { hideDetailSheetTwo(sheetState, sheetVisible) } }) {
                        Text(stringResource(R.string.noText))
                    }
                }
            }
        }
    }
}

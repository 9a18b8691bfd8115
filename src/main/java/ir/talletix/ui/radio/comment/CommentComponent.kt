/*
 * Shows the comments for one item in a full-height bottom sheet, with a sort picker, a paged list,
 * a scroll-to-top button and a send row. Route values kept by the comment view model build a
 * CommentBodyModel. Its comment URL, plus any route sort, goes to the repository, and the
 * resulting paging flow feeds the list. Sort options come from the sortList of the first loaded
 * item. Picking a sort or finishing a send never refilters in place: both call reopenWithSort,
 * which navigates to the comment route again in place of the current entry. An empty comment URL
 * closes the screen at once.
 */
package ir.talletix.ui.radio.comment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import ir.talletix.R
import ir.talletix.network.model.CommentBodyModel
import ir.talletix.network.model.CommentDetailModel
import ir.talletix.network.model.MessageType
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import java.net.URLEncoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Comment(navigator: NavHostController, model: LandingViewModel) {
    // Fails with error, rather than building a view model, when no store owner is present in the
    // composition.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    // Comes from AppViewModelFactory, scoped to that owner; its route fields feed the body model
    // below and the route rebuilt in reopenWithSort.
    val commentModel: CommentViewModel = viewModel(viewModelStoreOwner, factory = AppViewModelFactory)
    // Rebuilt on every recomposition; only its commentUrl is used as a key of the remembered flow.
    val commentBodyModel = CommentBodyModel(
        commentModel.itemId,
        commentModel.chId,
        commentModel.image,
        commentModel.url,
        commentModel.sendFileUrl,
        commentModel.title
    )
    val context = LocalContext.current
    // Skipping the partial state opens the sheet straight to full height, and confirmValueChange
    // accepts every change, so a swipe down can hide the sheet.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { true })
    val scope = rememberCoroutineScope()
    val showSortSheet = remember { mutableStateOf(false) }
    val sortSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Saved so the route's sort is matched to an option only once, even after the composition is
    // restored.
    val isSortApplied = rememberSaveable { mutableStateOf(false) }
    val commentText = remember { mutableStateOf("") }
    // Set on send and cleared only when a send result is handled, so the send button stays off
    // while a request is pending.
    val isSending = remember { mutableStateOf(false) }

    val listState = rememberLazyListState()

    // The initial sort from the route is appended to the comment url as a query parameter
    val commentsFlow = remember(commentModel, commentBodyModel.commentUrl) {
        // Example: comment URL "a/list" with sort "s=2" gives "a/list?s=2", while "a/list?p=1"
        // gives "a/list?p=1&s=2"; a null URL counts as empty.
        val sort = commentModel.sort
        val url = if (!sort.isNullOrEmpty()) {
            if (commentBodyModel.commentUrl?.contains("?") == true)
                (commentBodyModel.commentUrl ?: "") + "&" + sort
            else
                (commentBodyModel.commentUrl ?: "") + "?" + sort
        } else {
            commentBodyModel.commentUrl ?: ""
        }

        // Keyed on the view model and comment URL only, so recomposition reuses the same flow
        // instead of restarting paging.
        commentModel.repository.getComments(url)
    }

    val sourceItems = commentsFlow.collectAsLazyPagingItems()

    // -1 means nothing was picked on this screen; any other value is an index into the first
    // item's sort values and starts the reopen effect.
    val selectedSortIndex = rememberSaveable { mutableIntStateOf(-1) }
    val sortIndex = rememberSaveable { mutableIntStateOf(-1) }
    // Label of the sort button; stays empty until the route sort is matched or the user picks one.
    val sortTitle = rememberSaveable { mutableStateOf("") }
    // derivedStateOf recomposes readers only when the boolean flips, not on every change of scroll
    // position.
    val showScrollToTop = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }

    // Replaces this screen with the comment route for sortString. url, itemId, image, sendFileUrl,
    // count, chId and title are URL-encoded, so a '/' inside them stays within one path segment;
    // sort goes in as it is. Popping the current route inclusively keeps each reopening from
    // stacking another comment screen.
    fun reopenWithSort(sortString: String) {
        // Example: sortString "s=2" and itemId "7" put "7" and "s=2" into their segments of the
        // pattern.
        val route = "comment/{itemId}/{url}/{sendFileUrl}/{image}/{count}/{chId}/{sort}/{title}"
            .replace("{url}", URLEncoder.encode(commentModel.url ?: "", "UTF-8"))
            .replace("{itemId}", URLEncoder.encode(commentModel.itemId ?: "", "UTF-8"))
            .replace("{image}", URLEncoder.encode(commentModel.image ?: "", "UTF-8"))
            .replace("{count}", URLEncoder.encode(commentModel.count ?: "", "UTF-8"))
            .replace("{sendFileUrl}", URLEncoder.encode(commentModel.sendFileUrl ?: "", "UTF-8"))
            .replace("{chId}", URLEncoder.encode(commentModel.chId ?: "", "UTF-8"))
            .replace("{title}", URLEncoder.encode(commentModel.title ?: "", "UTF-8"))
            .replace("{sort}", sortString)
        navigator.navigate(route) {
            // Pops up to and including the current destination's route; when there is no current
            // route, the new screen is simply pushed.
            navigator.currentDestination?.route?.let { popUpTo(it) { inclusive = true } }
        }
    }

    // Reopens the comment screen with the sort the user picked
    LaunchedEffect(selectedSortIndex.intValue) {
        if (selectedSortIndex.intValue != -1) {
            // If no page has loaded yet, the pick is dropped; the effect only runs again when the
            // index changes.
            if (sourceItems.itemSnapshotList.isNotEmpty() && selectedSortIndex.intValue > -1) {
                // The list's itemName is the parameter name and the picked value's itemID its
                // value, so "s" and "2" give "s=2".
                val itemName = sourceItems.itemSnapshotList.firstOrNull()?.sortList?.itemName
                val itemId = sourceItems.itemSnapshotList.firstOrNull()?.sortList?.itemValues
                    ?.getOrNull(selectedSortIndex.intValue)?.itemID
                val sortString = "$itemName=$itemId"

                reopenWithSort(sortString)
            }
        }
    }

    // Marks the sort that came with the route once the first page is loaded
    LaunchedEffect(commentModel.sort, sourceItems.itemSnapshotList) {
        val sort = commentModel.sort
        if (sourceItems.itemSnapshotList.isNotEmpty()) {
            if (!isSortApplied.value && !sort.isNullOrEmpty()) {
                val sortList = sourceItems.itemSnapshotList.firstOrNull()?.sortList
                if (sortList != null) {
                    // Every value whose itemID follows an '=' in the route sort is matched, so
                    // with several matches the last one sets the index and label.
                    sortList.itemValues?.mapIndexed { i, item ->
                        if (sort.contains("=" + item.itemID)) {
                            sortIndex.intValue = i
                            sortTitle.value = item.itemName ?: ""
                        }
                    }
                    // Set even when nothing matched, so matching is tried once, on the first
                    // snapshot whose first item has a sortList.
                    isSortApplied.value = true
                }
            }
        }
    }

    LaunchedEffect(key1 = Unit) {
        // Shows the sheet once, when the screen first enters composition.
        scope.launch {
            sheetState.show()
        }
    }

    // Without a URL there is nothing to load, so the else branch pops this screen instead.
    if (!commentBodyModel.commentUrl.isNullOrEmpty()) {
        ModalBottomSheet(
            onDismissRequest = { navigator.popBackStack() },
            modifier = Modifier.fillMaxWidth(),
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.background
        ) {
            val sendResult = commentModel.sendCommentResult

            // After a comment is sent, clears the input and reloads the screen with the current sort
            LaunchedEffect(sendResult.value) {
                val result = sendResult.value
                // Goes on only when getContentIfNotHandled returns a value; a null result, or one
                // already taken, leaves the screen as it is.
                if (result == null || result.getContentIfNotHandled() == null) {
                    return@LaunchedEffect
                }
                isSending.value = false
                commentText.value = ""
                val string = context.getString(R.string.kt_sent)
                model.showMessage(string, MessageType.SUCCESS)
                // Uses the sort picked on this screen; without one, the route is rebuilt with an
                // empty sort segment.
                val sortString = if (selectedSortIndex.intValue > -1) {
                    val itemName = sourceItems.itemSnapshotList.firstOrNull()?.sortList?.itemName
                    val itemId = sourceItems.itemSnapshotList.firstOrNull()?.sortList?.itemValues
                        ?.getOrNull(selectedSortIndex.intValue)?.itemID
                    "$itemName=$itemId"
                } else {
                    ""
                }
                // Waits 800 ms after the success message before navigating.
                delay(800)

                reopenWithSort(sortString)
            }

            Box(modifier = Modifier.fillMaxWidth().pointerInput(Unit, NoOpPointerInputHandler)) {
                Column {
                    TextButton(onClick = {
                        showSortSheet.value = true
                        scope.launch {
                            sortSheetState.show()
                        }
                    }) {
                        Text(sortTitle.value)
                    }
                    // The button stands over the list's bottom corner, not over the send row below it.
                    Box(Modifier.weight(1f)) {
                        // fillMaxHeight fills the weighted box, leaving room below it for the send
                        // row.
                        CommentList(sourceItems, listState, Modifier.fillMaxHeight())
                        // Shown once the first visible index is past 0.
                        if (showScrollToTop.value) {
                            SmallFloatingActionButton(
                                onClick = {
                                    scope.launch {
                                        // With reverseLayout, item 0 sits at the bottom edge, so
                                        // this returns the list to its start there.
                                        listState.scrollToItem(0)
                                    }
                                },
                                modifier = Modifier.align(Alignment.BottomEnd)
                            ) {
                                Text("\u2191")
                            }
                        }
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        OutlinedTextField(
                            value = commentText.value,
                            onValueChange = { commentText.value = it },
                            modifier = Modifier.weight(1f)
                        )
                        // Requires non-blank text and no pending send, so repeated taps cannot
                        // send the same text twice.
                        TextButton(
                            enabled = !isSending.value && commentText.value.isNotBlank(),
                            onClick = {
                                isSending.value = true
                                commentModel.sendComment(commentBodyModel, commentText.value)
                            }
                        ) {
                            Text("\u27A4")
                        }
                    }
                }
            }
        }
    } else {
        LaunchedEffect(Unit) {
            navigator.popBackStack()
        }
    }

    if (showSortSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showSortSheet.value = false },
            modifier = Modifier.fillMaxWidth(),
            sheetState = sortSheetState
        ) {
            // Options come from the first loaded item; with none loaded, the list is empty and the
            // sheet shows no buttons.
            val itemValues = sourceItems.itemSnapshotList.firstOrNull()?.sortList?.itemValues.orEmpty()
            Column(modifier = Modifier.fillMaxWidth()) {
                // A pick updates the label at once and sets selectedSortIndex, which starts the
                // reopen effect.
                itemValues.forEachIndexed { i, item ->
                    TextButton(onClick = {
                        sortIndex.intValue = i
                        sortTitle.value = item.itemName ?: ""
                        selectedSortIndex.intValue = i
                        scope.launch {
                            sortSheetState.hide()
                            // Removing the sheet only after hide() returns lets it animate out
                            // first.
                            showSortSheet.value = false
                        }
                    }) {
                        Text(item.itemName ?: "")
                    }
                }
            }
        }
    }
}

/**
 * Lists loaded comments bottom-up in a reversed LazyColumn, sharing the screen's list state so the
 * scroll-to-top button reads and moves the same position.
 */
@Composable
fun CommentList(
    sourceItems: LazyPagingItems<CommentDetailModel>,
    listState: LazyListState,
    modifier: Modifier
) {
    val modifier = modifier
        .padding(horizontal = dimensionResource(R.dimen.main_margin))
        .fillMaxWidth()

    LazyColumn(
        modifier = modifier,
        state = listState,
        reverseLayout = true
    ) {
        // Reading sourceItems[index] tells paging which index is in view, which can trigger
        // further loads; null placeholders draw nothing.
        items(sourceItems.itemCount) { index ->
            sourceItems[index]?.let { CommentItem(it) }
        }
    }
}

/*
 * Shows a right-to-left row of playlist titles loaded from a LandingViewModel, with an add button
 * and a per-item edit button, and hosts two modal bottom sheets that are composed only while their
 * remembered boolean flags are true. The edit sheet either adds a playlist or renames the one held
 * in currentPlaylistShowing, depending on whether that state is null. Tapping a title gathers
 * every model with the same title; when there are more than one, a second sheet lists them, and
 * tapping one passes the group and a start index to createMediaDetailFromPlaylist. The
 * PlaylistViewModel's detail event is observed and forwarded to navigateToDetail.
 */
package ir.talletix.ui.playlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.viewmodel.compose.viewModel
import ir.talletix.R
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.PlaylistModel
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import kotlinx.coroutines.launch

/**
 * This Composable used at [ir.talletix.ui.landing] to manage
 * [Playlist] section.
 */
@ExperimentalMaterial3Api
@Composable
fun Playlist(
    playlistViewModel: LandingViewModel,
    navigateToImportPlaylist: () -> Unit,
    navigateToDetail: (detailModel: DetailModel) -> Unit
) {
    // A second view model, separate from playlistViewModel: in this code it is read only for
    // detailEvent and passed to createMediaDetailFromPlaylist, while playlistViewModel supplies
    // the list and handles add and rename.
    val viewModel: PlaylistViewModel = viewModel(factory = AppViewModelFactory)

    // Keyed on Unit, so the load runs once when this composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        playlistViewModel.getAllPlaylistItem()
    }

    val playlistItems = playlistViewModel.playlistModels.collectAsState()
    val isCreateNewPlaylistShowing = remember { mutableStateOf(false) }
    val isSureToDeletePlaylist = remember { mutableStateOf(false) }
    // Holds the title group from the last tap; the choose sheet lists it and passes it on when an
    // entry is tapped.
    val playlists: MutableState<List<PlaylistModel>> = remember {
        mutableStateOf(ArrayList())
    }
    // Null means the edit sheet is in add mode; non-null means it renames this playlist when
    // confirmed.
    val currentPlaylistShowing: MutableState<PlaylistModel?> = remember {
        mutableStateOf(null)
    }
    // Both sheets skip the half-expanded state, so show() opens them fully.
    val bottomSheetPlaylistEdit = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val bottomDialogSettingPlaylist = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // Navigate to detail once a detail event arrives
    val detailEvent = viewModel.detailEvent.collectAsState()

    // The effect restarts whenever the collected event object changes, and only a non-null content
    // result triggers navigation.
    LaunchedEffect(detailEvent.value) {
        detailEvent.value?.getContentIfNotHandled()?.let {
            navigateToDetail(it)
        }
    }

    // Only this row section is forced right-to-left; the two bottom sheets below sit outside the
    // provider and use the surrounding layout direction.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        Column {
            Row {
                IconButton(onClick = {
                    scope.launch {
                        // Clearing the selection before opening puts the sheet in add mode, since
                        // the confirm button checks this value.
                        currentPlaylistShowing.value = null
                        // The flag must be true before show(), because the sheet is composed only
                        // while the flag is set.
                        setFlag(isCreateNewPlaylistShowing, true)
                        bottomSheetPlaylistEdit.show()
                    }
                }) {
                    Icon(imageVector = Icons.Default.Add, contentDescription = null)
                }
            }
            LazyRow {
                items(playlistItems.value) { playlist ->
                    Column(modifier = Modifier.clickable {
                        // Group all playlists sharing this title
                        scope.launch {
                            // With titles [A, A, B], tapping an A item yields two entries and
                            // opens the choose sheet; tapping B yields one entry and nothing
                            // opens. Null titles compare equal, so they group together.
                            playlists.value = playlistItems.value.filter { it.title == playlist.title }
                            if (playlists.value.size > 1) {
                                isSureToDeletePlaylist.value = true
                                bottomDialogSettingPlaylist.show()
                            }
                        }
                    }) {
                        Text(text = playlist.title ?: "")
                        IconButton(onClick = {
                            scope.launch {
                                // Storing the tapped item switches the edit sheet to rename mode
                                // and pre-fills its field.
                                currentPlaylistShowing.value = playlist
                                setFlag(isCreateNewPlaylistShowing, true)
                                bottomSheetPlaylistEdit.show()
                            }
                        }) {
                            Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Bottom sheet listing the playlists that share the chosen title.
     */
    if (isSureToDeletePlaylist.value) {
        // Dismissing by swipe or scrim only clears the flag, which removes the sheet from
        // composition.
        ModalBottomSheet(
            onDismissRequest = {
                setFlag(isSureToDeletePlaylist, false)
            },
            modifier = Modifier,
            sheetState = bottomDialogSettingPlaylist,
            containerColor = MaterialTheme.colorScheme.background,
            scrimColor = colorResource(
                id = R.color.swipeColorBackground
            )
        ) {
            Column {
                IconButton(onClick = {
                    scope.launch {
                        isSureToDeletePlaylist.value = false
                        bottomDialogSettingPlaylist.hide()
                    }
                }) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
                LazyColumn {
                    items(playlists.value) { playlist ->
                        Text(
                            text = playlist.title ?: "",
                            modifier = Modifier.clickable {
                                scope.launch {
                                    // Plays from the tapped file (the title row from the first); a group with no
                                    // files has nothing to play.
                                    val files = playlists.value.filterNot { it.isTitle == true }
                                    // The index counts only non-title entries, while the full
                                    // group, title row included, is passed along. For [title T,
                                    // file f1, file f2], tapping f2 gives index 1; tapping T gives
                                    // indexOf -1, raised to 0.
                                    if (files.isNotEmpty()) createMediaDetailFromPlaylist(playlists.value, viewModel, files.indexOf(playlist).coerceAtLeast(0))
                                    isSureToDeletePlaylist.value = false
                                    bottomDialogSettingPlaylist.hide()
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Bottom sheet for creating a new playlist or editing the current one.
     */
    if (isCreateNewPlaylistShowing.value) {
        ModalBottomSheet(
            onDismissRequest = {
                setFlag(isCreateNewPlaylistShowing, false)
            },
            modifier = Modifier,
            sheetState = bottomSheetPlaylistEdit,
            containerColor = MaterialTheme.colorScheme.background,
            scrimColor = colorResource(
                id = R.color.swipeColorBackground
            )
        ) {
            // Remembered inside the sheet content, so the name starts empty each time the sheet is
            // composed anew after its flag was cleared.
            val playlistName = remember { mutableStateOf("") }

            // In edit mode the field is filled with the current title, and a null title becomes
            // empty; in add mode it stays empty.
            LaunchedEffect(currentPlaylistShowing.value) {
                if (currentPlaylistShowing.value != null) {
                    playlistName.value = currentPlaylistShowing.value?.title ?: ""
                }
            }

            Column {
                Row {
                    IconButton(onClick = {
                        scope.launch {
                            bottomSheetPlaylistEdit.hide()
                            isCreateNewPlaylistShowing.value = false
                        }
                    }) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
                OutlinedTextField(
                    value = playlistName.value,
                    onValueChange = { playlistName.value = it }
                )
                // The view-model call runs at once on the click, before the hide animation; a
                // rename passes the old title, with null as empty, as the second argument.
                IconButton(onClick = {
                    // Editing renames the shown playlist; otherwise a new one is added.
                    val edited = currentPlaylistShowing.value
                    if (edited != null) playlistViewModel.updatePlaylistName(playlistName.value, edited.title ?: "")
                    else playlistViewModel.addNewPlaylist(playlistName.value)
                    scope.launch {
                        // Here hide() completes before the flag is cleared, so the sheet animates
                        // out before it leaves composition.
                        bottomSheetPlaylistEdit.hide()
                        isCreateNewPlaylistShowing.value = false
                    }
                }) {
                    Icon(imageVector = Icons.Default.Check, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Writes a Boolean into a MutableState; the sheet flags above use it to open and close their
 * sheets.
 */
fun setFlag(it: MutableState<Boolean>, flagValue: Boolean) {
    it.value = flagValue
}

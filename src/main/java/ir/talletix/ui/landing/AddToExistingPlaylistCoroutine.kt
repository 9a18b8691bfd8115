/*
 * Adds the selected item of a detail to a playlist unless the helper reports that item's file key
 * is already in it, and reports the outcome through the view model's message flow. Two writes
 * happen in order: the playlist's own entry is updated with the item's image and a count one
 * higher, then a separate non-cloud entry describing the item is inserted under the same title.
 * The success message is set only after both writes return.
 */
package ir.talletix.ui.landing

import ir.talletix.R
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.MessageDuration
import ir.talletix.network.model.MessageType
import ir.talletix.network.model.PlaylistModel
import kotlinx.coroutines.flow.update
import unnamed.SingletonLists

suspend fun addToExistingPlaylist(
    viewModel: LandingViewModel,
    detail: DetailModel,
    selected: Int,
    playlist: PlaylistModel
) {
    // If the selected item's file is already in this playlist, only an error message is shown and
    // nothing is written.
    if (viewModel.databaseRepository.mediaFileHelper.isInPlaylist(
            playlist.title ?: "", detail.items?.getOrNull(selected)?.fileKey
        )
    )
        viewModel.messageFlow.update {
            Triple(
                viewModel.context.getString(R.string.playlist_already_in),
                MessageType.ERROR,
                MessageDuration.MEDIUM
            )
        }
    else {
        // Image falls back from the item's image to the detail's image to an empty string, and the
        // one value is stored as both image and detailImage.
        val image = detail.items?.getOrNull(selected)?.image ?: detail.image ?: ""
        // A null count counts as zero, so a playlist with count 3 is stored with 4, and the
        // inserted entry below gets the same number.
        viewModel.databaseRepository.mediaFileHelper.apiRepository.updatePlaylist(
            SingletonLists.of(playlist.copy(image = image, count = (playlist.count ?: 0) + 1))
        )
        // Item fields come through getOrNull, so a selected index outside the item list gives null
        // fields instead of throwing; lastEntered is the current wall-clock time in milliseconds.
        viewModel.databaseRepository.mediaFileHelper.apiRepository.insertPlaylist(
            SingletonLists.of(
                PlaylistModel(
                    title = playlist.title,
                    image = image,
                    lastEntered = System.currentTimeMillis(),
                    count = (playlist.count ?: 0) + 1,
                    detailTitle = detail.title,
                    subtitle = detail.items?.getOrNull(selected)?.name,
                    detailImage = image,
                    downloadImage = detail.items?.getOrNull(selected)?.downloadImage ?: "",
                    duration = detail.items?.getOrNull(selected)?.duration,
                    fileKey = detail.items?.getOrNull(selected)?.fileKey,
                    playlistTitle = detail.playlistTitle,
                    isCloud = false
                )
            )
        )
        viewModel.messageFlow.update {
            Triple(
                viewModel.context.getString(R.string.added_to_playlist),
                MessageType.SUCCESS,
                MessageDuration.MEDIUM
            )
        }
    }
}

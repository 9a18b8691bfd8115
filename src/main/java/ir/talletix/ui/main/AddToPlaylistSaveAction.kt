/*
 * Counts the entries in playlists that share the given playlist's title, leaving out header
 * entries, and sums their durations into the two states.
 */
package ir.talletix.ui.main

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import ir.talletix.network.model.PlaylistModel

class AddToPlaylistSaveAction(
        val playlists: MutableState<List<PlaylistModel>>,
        val playlist: PlaylistModel,
        val countState: MutableState<Int>,
        val durationState: MutableLongState
) {
    fun execute() {
        val tracks = playlists.value.filter { it.title == playlist.title }.filter { it.isTitle != true }
        countState.value = tracks.size
        // This adds to durationState's existing value; a null or non-numeric fileDuration adds 0.
        tracks.map { track ->
            durationState.longValue += track.fileDuration?.toLongOrNull() ?: 0L
        }
    }
}

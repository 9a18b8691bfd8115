/*
 * Builds a media detail from a playlist through the view model's repository, then publishes it as
 * an Event on the view model's state.
 */
package ir.talletix.ui.playlist

import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.PlaylistModel
import kotlinx.coroutines.flow.update
import unnamed.Event

suspend fun createMediaDetailFromPlaylist(
    list: List<PlaylistModel>,
    viewModelState: PlaylistViewModel,
    index: Int
) {
        // Only entries whose isTitle is exactly true are dropped; null counts as a real item.
        val realList = list.filterNot { it.isTitle == true }
        val detail: DetailModel = viewModelState.repository.createMediaDetailFromPlaylist(ArrayList(realList), index)
        // The lambda ignores the previous value, so the state is simply replaced.
        viewModelState.state.update {
            Event(detail)
        }
}

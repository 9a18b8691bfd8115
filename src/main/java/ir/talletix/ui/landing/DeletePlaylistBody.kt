/*
 * Deletes a playlist by title and reloads the list; null or empty titles are ignored.
 */
package ir.talletix.ui.landing

import ir.talletix.network.model.PlaylistModel

suspend fun deletePlaylistBody(model: LandingViewModel, item: PlaylistModel){
    item.title?.takeIf { it.isNotEmpty() }?.let {
        model.databaseRepository.deletePlaylistBytitle(it)
        model.getAllPlaylistItem()
    }
}

/*
 * Removes one item from a playlist, rewrites the playlist's header row (isTitle true) with the new
 * count and image, deletes the item, then reloads the list.
 */
package ir.talletix.ui.landing

import ir.talletix.network.model.PlaylistModel

suspend fun deletePlaylistItemBody(model: LandingViewModel, item: PlaylistModel){
    val cloud = model.databaseRepository
    val listState = model.playlistModelFlow.value
    val title = item.title
    // first throws if no header row carries this title.
    val currentPlaylist = listState.first { it.isTitle == true && it.title == title  }
    // Counts the non-header entries with this title, including the item being removed.
    val countS = model.playlistModelFlow.value.filter { it.title == title && it.isTitle != true }.size
    if (countS > 1){
        // Excludes the removed item by fileId; with three entries, count becomes 2 and the last
        // remaining entry's image is used.
        val filterPlaylist = listState.filter { it.title == title && it.isTitle != true && it.fileId != item.fileId }
        val last = filterPlaylist.last()
        val imgP = last.image
        val revisedPlaylist =
            currentPlaylist.copy(image = imgP, count = countS - 1)

        cloud.updatePlaylist(revisedPlaylist.toEntity())
    }else{
        // At most one entry has this title, so the header gets an empty image and zero count.
        val revisedPlaylist =
            currentPlaylist.copy(image = "", count = 0)
        cloud.updatePlaylist(revisedPlaylist.toEntity())
    }
    cloud.deletePlaylistById(item.toEntity())
    model.getAllPlaylistItem()
}

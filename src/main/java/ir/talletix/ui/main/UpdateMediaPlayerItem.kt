/*
 * Moves a pending detail model into the shown one and swaps the player's media item for the
 * selected file. The temp detail is copied into detailModel only when both have the same itemId.
 * After that, if a media service exists and the item at currentPosition has a download path, a
 * MediaItem is built from that item's path, file key, name and list size. It is then written into
 * the player at the captured index.
 */
package ir.talletix.ui.main

import android.net.Uri

import ir.talletix.network.model.DetailModel
import ir.talletix.ui.player.MediaService

import unnamed.MediaItem
import unnamed.MediaMetadata
import androidx.compose.runtime.MutableState

suspend fun MainActivity.updateMediaPlayerItem(
    tempDetail: MutableState<DetailModel?>,
    detailModel: MutableState<DetailModel?>,
    mediaService: MutableState<MediaService?>,
) {
    tempDetail.value?.let { model ->
        if (detailModel.value?.itemId == model.itemId) {
            detailModel.value = model.copy()
        }

        mediaService.value?.let { service ->
            if (model.items?.getOrNull(model.currentPosition)?.downloadPath.isNullOrEmpty()) {
                return@let
            }

            // These three values are read before the item is replaced, then passed back to the
            // player after the swap.
            val currentPosition = service.player.currentPosition
            val wasPlaying = service.player.T0()
            val itemIndex = service.player.p0()

            val mediaItem = with(MediaItem.Builder()) {
                b(model.items?.getOrNull(model.currentPosition)?.downloadPath ?: "")
                a = model.items?.getOrNull(model.currentPosition)?.fileKey ?: ""
                h_2 = MediaMetadata(MediaMetadata.Builder().apply {
                    a = model.title
                    n = Uri.parse(model.image)
                    b = model.items?.getOrNull(model.currentPosition)?.name ?: ""
                    p = model.items?.size ?: 0
                })

                a()
            }

            service.player.E0(itemIndex, mediaItem)
            service.player.b()
            service.player.Z0(currentPosition, wasPlaying, false)
            service.player.j()
        }
    }
}

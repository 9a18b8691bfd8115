/*
 * Publishes a loaded playlist list by replacing the flow's whole value.
 */
package ir.talletix.ui.landing

import ir.talletix.network.model.PlaylistModel

fun getAllPlaylistItemBody(model: LandingViewModel,list: List<PlaylistModel>){
    model.playlistModelFlow.value = list
}

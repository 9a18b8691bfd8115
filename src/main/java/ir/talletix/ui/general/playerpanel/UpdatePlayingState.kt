/*
 * Marks playback as stopped and requests the play notification, but only when the value in
 * serviceState returns non-null from a().
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableState
import ir.talletix.ui.player.MediaService
import unnamed.so1

fun updatePlayingState(
    serviceState: MutableState<so1<Boolean>?>,
    mediaService: MediaService?,
    playingState: MutableState<Boolean>
) {
    if (serviceState.value?.a() != null) {
        playingState.value = false
        mediaService?.showPlayNotification()
    }
}

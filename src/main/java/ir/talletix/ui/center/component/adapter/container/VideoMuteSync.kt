/*
 * Sets the player volume from the muted flag: 0 when muted, full volume 1 otherwise.
 */
package ir.talletix.ui.center.component.adapter.container

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

suspend fun syncVideoMute(
    player: ExoPlayer,
    muted: MutableState<Boolean>
) {
    val targetVolume = if (muted.value) {
        0f
    } else {
        1f
    }

    player.setVolume(targetVolume)
}

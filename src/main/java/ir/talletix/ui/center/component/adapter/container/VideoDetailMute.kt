/*
 * Forces mute whenever a detail is present, setting the flag and the player volume together; a
 * null detail changes neither.
 */
package ir.talletix.ui.center.component.adapter.container

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import ir.talletix.network.model.DetailModel

suspend fun muteVideoOnDetail(
    detail: DetailModel?,
    player: ExoPlayer,
    muted: MutableState<Boolean>
) {
    if (detail != null) {
        muted.value = true
        player.setVolume(0f)
    }
}

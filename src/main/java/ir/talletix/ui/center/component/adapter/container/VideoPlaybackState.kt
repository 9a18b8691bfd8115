/*
 * Calls Y with the playing flag, then j when playing or d when not.
 */
package ir.talletix.ui.center.component.adapter.container

import androidx.media3.exoplayer.ExoPlayer

suspend fun applyVideoPlayback(
    playing: Boolean,
    player: ExoPlayer
) {
    if (playing) {
        player.Y(true)
        player.j()
    } else {
        player.Y(false)
        player.d()
    }
}

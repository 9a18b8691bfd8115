package ir.talletix.ui.reels

import androidx.media3.exoplayer.ExoPlayer

internal suspend fun reelsPlayback(playWhenReady: Boolean, player: ExoPlayer) {
    // Both branches pass the flag to Y before their second call.
    if (playWhenReady) {
        player.Y(true)
        player.j()
    } else {
        player.Y(false)
        player.d()
    }
}

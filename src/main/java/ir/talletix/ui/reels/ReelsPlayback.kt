package ir.talletix.ui.reels

import androidx.media3.exoplayer.ExoPlayer

internal suspend fun reelsPlayback(playWhenReady: Boolean, player: ExoPlayer) {
    // Both branches set playWhenReady before their second call.
    if (playWhenReady) {
        player.playWhenReady = true
        player.play()
    } else {
        player.playWhenReady = false
        player.pause()
    }
}

package ir.talletix.ui.main

import androidx.media3.exoplayer.ExoPlayer
import ir.talletix.ui.player.MediaService
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

// Releases the player and stops the media service after a short delay.
internal suspend fun stopPlaybackAfterDelay(
    exoPlayer: MutableState<ExoPlayer?>,
    mediaService: MutableState<MediaService?>,
) {
    // The one-second wait runs inside the coroutine launched by the caller, so the caller is not
    // blocked.
    delay(1000)
    exoPlayer.value?.release()
    // Cleared after the call so later null-safe uses of exoPlayer skip this player.
    exoPlayer.value = null
    mediaService.value?.stopPlayback()
}

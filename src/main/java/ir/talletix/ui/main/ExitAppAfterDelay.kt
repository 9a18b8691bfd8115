package ir.talletix.ui.main

import androidx.media3.exoplayer.ExoPlayer
import ir.talletix.ui.player.MediaService
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

// Stops playback after a short delay and then closes the activity.
internal suspend fun exitAppAfterDelay(
    exoPlayer: MutableState<ExoPlayer?>,
    mediaService: MutableState<MediaService?>,
    activity: MainActivity,
) {
    delay(1000)
    exoPlayer.value?.release()
    exoPlayer.value = null
    mediaService.value?.stopPlayback()
    // finish runs only after the player reference is cleared and stopPlayback returns.
    activity.finish()
}

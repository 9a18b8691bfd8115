package ir.talletix.ui.main

import androidx.media3.exoplayer.ExoPlayer
import ir.talletix.ui.player.MediaService
import kotlinx.coroutines.delay
import unnamed.av3

// Stops playback after a short delay and then closes the activity.
internal suspend fun exitAppAfterDelay(
    exoPlayer: av3<ExoPlayer?>,
    mediaService: av3<MediaService?>,
    activity: MainActivity,
) {
    delay(1000)
    exoPlayer.value?.a()
    exoPlayer.value = null
    mediaService.value?.stopPlayback()
    // finish runs only after the player reference is cleared and stopPlayback returns.
    activity.finish()
}

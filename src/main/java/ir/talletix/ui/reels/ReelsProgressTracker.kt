/*
 * Polls the player every second, storing playback position as a fraction of duration until the
 * coroutine is cancelled.
 */
package ir.talletix.ui.reels

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableFloatState

internal suspend fun reelsProgressTracker(player: ExoPlayer, progressState: MutableFloatState) {
    while (true) {
        if (player.isPlaying) {
            val current = player.currentPosition.takeIf { it >= 0 } ?: 0L
            // A non-positive duration becomes 1, so progress stays finite instead of dividing by
            // zero.
            val duration = player.duration.takeIf { it > 0 } ?: 1L
            progressState.floatValue = current.toFloat() / duration.toFloat()
        }
        delay(1000L)
    }
}

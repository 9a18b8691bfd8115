/*
 * Once per second, while the calling coroutine stays active, reads the player's duration and
 * position, picks the text of the segment found at that position, ticks the countdown through its
 * callback, and publishes all of it as one PlaybackClockState.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import ir.talletix.network.model.Segment
import kotlinx.coroutines.delay
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import unnamed.PlaybackClockState

suspend fun playbackClockTick(
    player: ExoPlayer?,
    countdownState: MutableState<Int>,
    countdownCallback: MutableState<(Int) -> Unit>,
    segmentsState: MutableState<List<Segment>>,
    clockState: MutableState<PlaybackClockState>,
) {
    // With no player, returns at once and publishes nothing.
    if (player == null) return

    while (currentCoroutineContext().isActive) {
        val durationLong =
            player.duration.let { maxOf(it, 0L) }
        val posLong =
            player.T0().let { maxOf(it, 0L) }
        val status = player.w()
        val segs = segmentsState.value
        val idx = if (segs.isEmpty()) -1 else findSegmentIndex(posLong, segs)
        // Any negative index yields empty text.
        val text = if (idx < 0) "" else segs[idx].text.orEmpty()
        // The callback gets the current value minus one, e.g. 3 gives 2; a negative value skips
        // the call.
        if (countdownState.value >= 0) {
            countdownCallback.value(countdownState.value - 1)
        }

        clockState.value = PlaybackClockState(posLong, durationLong, status, text)

        delay(1_000)
    }
}

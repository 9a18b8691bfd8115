/*
 * Counts playback seconds into playbackTime, one per second after an initial one-second wait,
 * until its coroutine is cancelled. isPlaying is read only once, on entry; if it is false, the
 * count is reset to zero.
 */
package ir.talletix.ui.radio.sendFile

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// کنترل تایمر
suspend fun elapsedTimer(
    isPlaying: MutableState<Boolean>,
    playbackTime: MutableLongState
) {
    isPlaying.value.let {
        if (!it) {
            playbackTime.longValue = 0L
            return
        }
        delay(1000L)
        while (true) {
            playbackTime.longValue += 1L
            delay(1000L)
        }
    }
}

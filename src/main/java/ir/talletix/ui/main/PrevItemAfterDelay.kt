/*
 * Waits one second, then moves the service's player to the previous media item and restarts
 * playback, doing nothing without a service.
 */
package ir.talletix.ui.main

import ir.talletix.ui.player.MediaService
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

internal suspend fun prevItemAfterDelay(
    mediaService: MutableState<MediaService?>,
) {
    delay(1000)
    mediaService.value?.let {
        it.player.seekToPreviousMediaItem()
        it.restartPlayback()
    }
}

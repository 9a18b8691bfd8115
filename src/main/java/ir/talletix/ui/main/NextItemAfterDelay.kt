/*
 * Waits one second, then asks the current media service, if there is one, to resume playback.
 */
package ir.talletix.ui.main

import ir.talletix.ui.player.MediaService
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

internal suspend fun nextItemAfterDelay(
    mediaService: MutableState<MediaService?>,
) {
    delay(1000)
    mediaService.value?.resumePlayback()
}

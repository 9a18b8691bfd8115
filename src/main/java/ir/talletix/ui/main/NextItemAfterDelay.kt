package ir.talletix.ui.main

import ir.talletix.ui.player.MediaService
import kotlinx.coroutines.delay
import unnamed.av3

/**
 * After one second, calls resumePlayback; does nothing while mediaService holds null.
 */
internal suspend fun nextItemAfterDelay(
    mediaService: av3<MediaService?>,
) {
    delay(1000)
    mediaService.value?.resumePlayback()
}

package ir.talletix.ui.main

import ir.talletix.ui.player.MediaService
import kotlinx.coroutines.delay
import unnamed.av3

internal suspend fun prevItemAfterDelay(
    mediaService: av3<MediaService?>,
) {
    delay(1000)
    // Skipped entirely when no service is set; V runs before restartPlayback.
    mediaService.value?.let {
        it.player.V()
        it.restartPlayback()
    }
}

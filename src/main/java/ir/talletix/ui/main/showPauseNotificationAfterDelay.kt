/*
 * Waits one second, then asks the service for its pause notification and starts playback. Each
 * step is skipped when its state is null. Cancellation during the delay skips both steps.
 */
package ir.talletix.ui.main

import androidx.media3.exoplayer.ExoPlayer
import ir.talletix.ui.player.MediaService
import androidx.compose.runtime.MutableState

suspend fun showPauseNotificationAfterDelay(
    serviceState: MutableState<MediaService?>,
    playerState: MutableState<ExoPlayer?>
) {
    kotlinx.coroutines.delay(1000L)
    val i = MainActivity.defaultIndex
    if (serviceState.value != null) {
        serviceState.value?.showPauseNotification()
    }
    playerState.value?.play()
}

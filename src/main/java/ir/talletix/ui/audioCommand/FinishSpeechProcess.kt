/*
 * Waits for the sheet to hide, then shows the pause notification if a media service exists and
 * closes the activity without animation.
 */
package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState

internal suspend fun AudioCommandActivity.finishSpeechProcess(waiter: SheetState, activity: AudioCommandActivity) {
    waiter.hide()
    activity.mediaService?.showPauseNotification()
    activity.finish()
    activity.overridePendingTransition(0, 0)
}

/*
 * Hides the sheet, has the media service, if any, show its playback notification, then closes the
 * activity.
 */
package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState

/**
 * نمایش نوار پخش
 */
suspend fun AudioCommandActivity.speechShowPlayNotification(wait: SheetState) {
    wait.hide()
    mediaService?.showPlayNotification()
    finish()
    overridePendingTransition(0, 0)
}

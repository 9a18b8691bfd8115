/*
 * Hides the sheet, stops playback if a media service exists, then closes the activity without
 * animation.
 */
package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState

/**
 * توقف پخش
 */
suspend fun AudioCommandActivity.speechStopPlayback(wait: SheetState) {

    wait.hide()
    mediaService?.stopPlayback()
    finish()
    overridePendingTransition(0, 0)

}

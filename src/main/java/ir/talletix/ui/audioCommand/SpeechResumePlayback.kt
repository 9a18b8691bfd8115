/*
 * Hides the sheet, resumes playback if a media service is present, then closes without animation.
 */
package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState

/**
 * ادامه پخش شدن صدا
 */
suspend fun AudioCommandActivity.speechResumePlayback(wait: SheetState) {

    wait.hide()
    mediaService?.resumePlayback()
    finish()
    overridePendingTransition(0, 0)

}

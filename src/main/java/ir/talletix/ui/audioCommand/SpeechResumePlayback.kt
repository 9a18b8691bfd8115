package ir.talletix.ui.audioCommand

import androidx.compose.material3.s

/**
 * ادامه پخش شدن صدا
 */
suspend fun AudioCommandActivity.speechResumePlayback(wait: s) {

    wait.c()
    mediaService?.resumePlayback()
    // The activity finishes even when mediaService is null.
    finish()
    overridePendingTransition(0, 0)

}

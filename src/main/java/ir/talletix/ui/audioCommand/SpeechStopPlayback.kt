package ir.talletix.ui.audioCommand

import androidx.compose.material3.s

/**
 * توقف پخش
 */
suspend fun AudioCommandActivity.speechStopPlayback(wait: s) {

    wait.c()
    mediaService?.stopPlayback()
    // The activity finishes even when mediaService is null.
    finish()
    overridePendingTransition(0, 0)

}

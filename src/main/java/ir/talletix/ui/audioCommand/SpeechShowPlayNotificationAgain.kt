package ir.talletix.ui.audioCommand

import androidx.compose.material3.s

/**
 * نمایش نوار پخش
 */
suspend fun AudioCommandActivity.speechShowPlayNotificationAgain(wait: s) {

    wait.c()
    mediaService?.showPlayNotification()
    // The activity finishes even when mediaService is null.
    finish()
    overridePendingTransition(0, 0)

}

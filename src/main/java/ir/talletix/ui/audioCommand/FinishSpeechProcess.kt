package ir.talletix.ui.audioCommand

import androidx.compose.material3.s

private suspend fun AudioCommandActivity.finishSpeechProcess(waiter: s, activity: AudioCommandActivity) {
    waiter.c()
    activity.mediaService?.showPauseNotification()
    activity.finish()
    // Zero resource ids close the activity with no transition animation.
    activity.overridePendingTransition(0, 0)
}

package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState

/**
 * بسته شدن پخش اوژیو و شروع مجدد همان فایل
 */
suspend fun AudioCommandActivity.speechStopAndRestart(wait: SheetState) {

    wait.hide()

    mediaService?.let {

        it.player.seekToPreviousMediaItem()
        it.restartPlayback()

    }

    finish()
    overridePendingTransition(0, 0)

}

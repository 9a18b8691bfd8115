/*
 * Seeks the audio forward by offsetInMs, puts the media service back in the foreground with
 * notification 101, then closes the activity without animation.
 */
package ir.talletix.ui.audioCommand

import android.content.pm.ServiceInfo
import android.os.Build
import androidx.compose.material3.SheetState

/**
 * جلو بردن صدا به اندازه offsetInMs
 */
suspend fun AudioCommandActivity.speechForward(wait: SheetState, offsetInMs: Long) {

    wait.hide()

    mediaService?.also {

        val current = it.player.currentPosition
        // For example, 30000 ms plus an offsetInMs of 10000 seeks to 40000 ms.
        val newPlace = current + offsetInMs
        it.player.seekTo(newPlace)

        // From S on, the media-playback service type is passed, and the call is skipped when there
        // is no notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            it.notification?.let { notification ->
                it.startForeground(101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            }
        else {
            it.startForeground(
                101,
                it.notification
            )
        }

    }

    finish()
    overridePendingTransition(0, 0)

}

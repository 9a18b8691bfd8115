/*
 * Seeks the audio back by offsetInMs but not before 0, puts the media service back in the
 * foreground with notification 101, then closes without animation.
 */
package ir.talletix.ui.audioCommand

import android.content.pm.ServiceInfo
import android.os.Build
import androidx.compose.material3.SheetState
import kotlin.math.max

/**
 * عقب بردن صدا به اندازه offsetInMs، نه پیش‌تر از ابتدای فایل
 */
suspend fun AudioCommandActivity.speechRewind(wait: SheetState, offsetInMs: Long) {

    wait.hide()

    mediaService?.also {

        val current = it.player.currentPosition
        // For example, 4000 ms minus 10000 gives -6000, which is clamped to 0.
        val newPlace = max(current - offsetInMs, 0L)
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

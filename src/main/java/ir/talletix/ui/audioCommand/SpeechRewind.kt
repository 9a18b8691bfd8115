package ir.talletix.ui.audioCommand

import android.os.Build
import androidx.compose.material3.SheetState
import kotlin.math.max
import unnamed.w8

/**
 * عقب بردن صدا به اندازه offsetInMs، نه پیش‌تر از ابتدای فایل
 */
suspend fun AudioCommandActivity.speechRewind(wait: SheetState, offsetInMs: Long) {

    wait.hide()

    mediaService?.also {

        val current = it.player.T0()
        // Clamped at zero, so rewinding 5000 ms from 3000 ms lands at 0 rather than -2000.
        val newPlace = max(current - offsetInMs, 0L)
        it.player.a1(5, newPlace)

        // From Android 12 on, nothing is reposted without a notification; older versions call
        // startForeground with id 101.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            it.notification?.let { notification ->
                w8.e(it, notification)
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

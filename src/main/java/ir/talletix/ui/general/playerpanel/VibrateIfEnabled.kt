/*
 * Gives one 30 ms vibration when haptics are on, using the VibratorManager's default vibrator from
 * Android 12 (API 31) and the older Vibrator service below that.
 */
package ir.talletix.ui.general.playerpanel

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.os.VibrationEffect

internal fun vibrateIfEnabled(hapticEnabled: Boolean, context: Context) {
    if (!hapticEnabled) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vm = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        val vibrator = vm.defaultVibrator
        // DEFAULT_AMPLITUDE leaves the pulse strength to the device.
        vibrator.vibrate(VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // This call uses the same 30 ms as the newer branch.
        @Suppress("DEPRECATION")
        vibrator.vibrate(30L)
    }
}

/*
 * Sets the activity's status bar to the current colour, falling back to ColorValue.DEFAULT. It
 * then chooses the status bar appearance from that colour's luminance, through a
 * WindowInsetsControl variant picked by SDK level.
 */
package ir.talletix.ui.main

import android.os.Build
import android.view.View
import androidx.compose.runtime.State
import unnamed.ColorConversions
import unnamed.ColorMath
import unnamed.ColorValue
import unnamed.WindowInsetsControl

internal class StatusBarColorUpdater(
    private val activity: MainActivity,
    private val view: View,
    private val color: State<ColorValue?>
) {
    suspend fun run() {
        activity.window.statusBarColor = ColorConversions.toArgb(color.value?.packed ?: ColorValue.DEFAULT)
        // The cutoff here is 0.6, higher than the 0.5 the detail state uses, so more mid-tone
        // colours count as dark.
        val isDark = ColorMath.luminance(ColorConversions.toArgb(color.value?.packed ?: ColorValue.DEFAULT)) < 0.6
        val window = activity.window
        val sdk = Build.VERSION.SDK_INT
        // Insets controller implementation chosen by platform level
        val controller = when {
            sdk >= 35 -> WindowInsetsControl.Api35(window)
            sdk >= 30 -> WindowInsetsControl.Api30(window)
            sdk >= 26 -> WindowInsetsControl.Api26(window)
            else -> WindowInsetsControl.Legacy(window)
        }
        // Light status bar appearance unless the colour is dark
        controller.setLightStatusBars(!isDark)
    }
}

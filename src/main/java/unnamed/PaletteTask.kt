package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import ir.talletix.ui.landing.LandingViewModel

/**
 * Receives the detail image's palette: its dominant colour becomes the page colour (also handed
 * to the landing view model, as the serial page does), and [isDark] tells whether it is dark.
 */
class PaletteTask(
    private val model: LandingViewModel,
    private val color: MutableIntState,
    private val isDark: MutableState<Boolean>,
) : Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {
        val dominant = palette?.dominantSwatch?.rgb ?: return
        color.intValue = dominant
        isDark.value = ColorUtils.calculateLuminance(dominant) < 0.5
        model.setChannelImage(Color(dominant))
    }
}

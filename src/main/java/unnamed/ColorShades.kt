package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils

/** The colour moved a tenth per step towards black, e.g. 3 steps give 30 % black. */
fun darken(steps: Int, color: Color): Color = Color(ColorUtils.blendARGB(color.toArgb(), android.graphics.Color.BLACK, steps / 10f))

/** The colour moved a tenth per step towards white. */
fun lighten(steps: Int, color: Color): Color = Color(ColorUtils.blendARGB(color.toArgb(), android.graphics.Color.WHITE, steps / 10f))

/*
 * Builds a Palette from a bitmap and hands the result to PaletteTask along with the view model and
 * state holders.
 */
package ir.talletix.ui.detail

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import ir.talletix.ui.landing.LandingViewModel
import androidx.palette.graphics.Palette
import androidx.compose.runtime.MutableIntState
import unnamed.PaletteTask

fun extractPalette(
    bitmap: Bitmap?,
    model: LandingViewModel,
    paletteState: MutableIntState,
    isLoading: MutableState<Boolean>
) {
    // A null bitmap does nothing.
    if (bitmap != null) {
        val builder = Palette.from(bitmap)
        val paletteHelper = PaletteTask(
            model,
            paletteState,
            isLoading
        )
        // Generating with a listener runs asynchronously, so this returns before the palette is
        // ready.
        builder.generate(paletteHelper)
    }
}

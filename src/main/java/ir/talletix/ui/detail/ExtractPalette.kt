package ir.talletix.ui.detail

import android.graphics.Bitmap
import android.os.AsyncTask
import androidx.compose.runtime.MutableState
import ir.talletix.ui.landing.LandingViewModel
import unnamed.ColorExtractTask
import unnamed.ColorPalette
import androidx.compose.runtime.MutableIntState
import unnamed.PaletteTask

fun extractPalette(
    bitmap: Bitmap?,
    model: LandingViewModel,
    paletteState: MutableIntState,
    isLoading: MutableState<Boolean>
) {
    // A null bitmap starts no task and leaves palette and loading state untouched.
    if (bitmap != null) {
        val builder = ColorPalette.BitmapBuilder(bitmap)
        val paletteHelper = PaletteTask(
            model,
            paletteState,
            isLoading
        )
        val colorTask = ColorExtractTask(
            builder, paletteHelper
        )
        // The task runs on the shared AsyncTask pool, so this returns before the palette is ready.
        colorTask.executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR,
            builder.bitmap
        )
    }
}

/*
 * Turns a loaded Coil image into a bitmap and runs palette extraction on it off the main thread.
 */
package ir.talletix.ui.detail

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import coil3.compose.AsyncImagePainter
import ir.talletix.ui.landing.LandingViewModel
import kotlinx.coroutines.withContext
import androidx.core.graphics.drawable.toBitmap
import coil3.asDrawable
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.Dispatchers

/**
 * Must be called from a coroutine; it returns once extractPalette has returned, which may be
 * before the palette is ready.
 */
suspend fun loadPaletteFromPainter(
    context: Context,
    painter: State<AsyncImagePainter.State>,
    model: LandingViewModel,
    paletteState: MutableIntState,
    isLoading: MutableState<Boolean>
) {
    val state = painter.value
    // Any painter state other than Success does nothing.
    if (state is AsyncImagePainter.State.Success) {
        val apply = state.result.image
        // asDrawable needs resources.
        val drawable = apply?.let {
            it.asDrawable(
                context.resources
            )
        }
        // The bitmap uses the image's own width and height; if there is no image, the bitmap is
        // null and extractPalette does nothing.
        val bitmap = if (apply != null && drawable != null)
            drawable.toBitmap(apply.width, apply.height) else null
        // Palette work runs on the Default dispatcher.
        withContext(Dispatchers.Default) {
            extractPalette(bitmap, model, paletteState, isLoading)
        }
    }
}

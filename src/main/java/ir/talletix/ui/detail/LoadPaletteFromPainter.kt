package ir.talletix.ui.detail

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import coil3.compose.AsyncImagePainter
import ir.talletix.ui.landing.LandingViewModel
import kotlinx.coroutines.withContext
import unnamed.BitmapUtils
import androidx.compose.runtime.MutableIntState
import unnamed.DefaultDispatchers
import unnamed.ImageDrawables

suspend fun loadPaletteFromPainter(
    context: Context,
    painter: State<AsyncImagePainter.b>,
    model: LandingViewModel,
    paletteState: MutableIntState,
    isLoading: MutableState<Boolean>
) {
    val state = painter.value
    // Any painter state other than AsyncImagePainter.b.d does nothing.
    if (state is AsyncImagePainter.b.d) {
        val apply = state.b.a
        val drawable = apply?.let {
            ImageDrawables.toDrawable(
                it,
                context.resources
            )
        }
        // A bitmap is made only when both the image and its drawable exist; otherwise null goes on
        // and nothing runs.
        val bitmap = if (apply != null && drawable != null)
            BitmapUtils.toBitmap(drawable, apply.width(), apply.height()) else null
        // extractPalette hands work to a thread pool, so this only starts the task.
        withContext(DefaultDispatchers.dispatcher) {
            extractPalette(bitmap, model, paletteState, isLoading)
        }
    }
}

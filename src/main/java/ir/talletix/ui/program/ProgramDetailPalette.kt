/*
 * Derives theme colors from the image behind a Coil painter by executing its request again,
 * drawing the result into a bitmap and building a Palette from it. The dominant swatch and a dark
 * muted color are written to caller-held states along with dark flags, and the dominant color is
 * pushed to the view model. loadPalette only launches that work in the caller's scope.
 */
package ir.talletix.ui.program

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import coil3.asDrawable
import coil3.compose.AsyncImagePainter
import ir.talletix.ui.landing.LandingViewModel
import kotlinx.coroutines.launch
import androidx.palette.graphics.Palette

suspend fun extractPalette(
    painter: androidx.compose.runtime.State<AsyncImagePainter.Input>,
    context: Context,
    model: LandingViewModel,
    averageColor: androidx.compose.runtime.MutableIntState,
    darkState: androidx.compose.runtime.MutableState<Boolean>,
    lightState: androidx.compose.runtime.MutableIntState,
    lightFlag: androidx.compose.runtime.MutableState<Boolean>,
) {
    // Suspends until the painter's request finishes; a result with no image leaves bitmap null and
    // every state unchanged.
    val result = painter.value.imageLoader.execute(painter.value.request)
    val bitmap = result.image
        ?.let { image ->
            context.resources.let { resources -> image.asDrawable(resources) }
                .toBitmap(image.width, image.height)
        }

    bitmap?.let {
        // Falls back to light gray when the palette has no dominant swatch.
        averageColor.intValue = Palette.Builder(bitmap).generate().dominantSwatch?.rgb ?: Color.LightGray.toArgb()
        // A luminance below 0.6 counts as a dark color.
        darkState.value = ColorUtils.calculateLuminance(averageColor.intValue) < 0.6
        // Builds a second Palette from the same bitmap and falls back to light gray when no dark
        // muted swatch exists.
        lightState.intValue = Palette.Builder(bitmap).generate().getDarkMutedColor(android.graphics.Color.LTGRAY)
        // Uses the same 0.6 luminance cut as darkState, applied to the muted color.
        lightFlag.value = ColorUtils.calculateLuminance(lightState.intValue) < 0.6
        model.updateDominantColor(Color(averageColor.intValue))
    }
}

fun kotlinx.coroutines.CoroutineScope.loadPalette(
    painter: androidx.compose.runtime.State<AsyncImagePainter.Input>,
    context: Context,
    model: LandingViewModel,
    averageColor: androidx.compose.runtime.MutableIntState,
    darkState: androidx.compose.runtime.MutableState<Boolean>,
    lightState: androidx.compose.runtime.MutableIntState,
    lightFlag: androidx.compose.runtime.MutableState<Boolean>,
) {
    launch {
        extractPalette(
            painter = painter,
            context = context,
            model = model,
            averageColor = averageColor,
            darkState = darkState,
            lightState = lightState,
            lightFlag = lightFlag,
        )
    }
}

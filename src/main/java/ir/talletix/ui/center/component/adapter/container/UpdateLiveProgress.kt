/*
 * Runs one tick of a live program's countdown: after a one-second pause it recomputes seconds left
 * and fraction played, and asks for fresh content near the end. It does nothing once the countdown
 * is zero or less.
 */
package ir.talletix.ui.center.component.adapter.container

import androidx.compose.runtime.MutableState
import ir.talletix.network.model.OnAirModel
import ir.talletix.ui.center.DynamicViewModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.hours

private suspend fun updateLiveProgress(
    item: OnAirModel,
    viewModel: DynamicViewModel,
    urlPath: String,
    timeToNextRefreshSeconds: MutableState<Long>,
    progressState: MutableState<Float>,
) {
    if (timeToNextRefreshSeconds.value <= 0L) return

    delay(1000L)

    // compute remaining so that progressState reaches 1f exactly when timeToNextRefreshSeconds hits 0
    val totalSeconds = item.duration?.toLongOrNull() ?: 0L
    // Elapsed seconds are the current time plus a fixed 3.5 hours, minus start in milliseconds,
    // over 1000; duration 600 with 590 elapsed leaves 10.
    val elapsedSeconds = (System.currentTimeMillis() + 3.5.hours.inWholeMilliseconds - (item.start?.toLongOrNull() ?: 0L)) / 1000
    timeToNextRefreshSeconds.value = totalSeconds - elapsedSeconds

    val elapsedSinceStart = System.currentTimeMillis() + 3.5.hours.inWholeMilliseconds - (item.start?.toLongOrNull() ?: 0L)
    // With no duration the divisor is 1, so progress equals elapsed seconds.
    progressState.value = (elapsedSinceStart / 1000).toFloat() / (item.duration?.toFloatOrNull() ?: 1f)

    if (timeToNextRefreshSeconds.value < 2L) {
        viewModel.updateLiveDetailContent(urlPath)
    }
}

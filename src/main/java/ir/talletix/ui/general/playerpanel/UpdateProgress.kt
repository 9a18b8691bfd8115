/*
 * After a one-second wait, recomputes positionMillis and progress from detail's startTime and
 * duration, provided positionMillis was positive on entry and is below 2 after the wait.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableState
import ir.talletix.network.model.DetailModel
import kotlinx.coroutines.delay

suspend fun updateProgress(
    detail: DetailModel,
    positionMillis: MutableState<Long>,
    progress: MutableState<Float>
) {
    if (positionMillis.value <= 0L) return
    delay(1_000L)
    if (positionMillis.value < 2L) {
        val duration = detail.duration?.toLongOrNull() ?: 0L
        // current time shifted by 3.5 hours
        val currentTime = System.currentTimeMillis() + 12_600_000L
        val startTime = detail.startTime?.toLongOrNull() ?: 0L
        // Example: a duration of 600000 and 200000 ms between the shifted time and startTime give
        // a position of 400000 and a progress of about 0.33.
        positionMillis.value = duration - (currentTime - startTime)
        progress.value = ((System.currentTimeMillis() + 12_600_000L - (detail.startTime?.toLongOrNull() ?: 0L)).toFloat() /
                (detail.duration?.toFloatOrNull() ?: 1f))
    }
}

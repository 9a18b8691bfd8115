/*
 * Polls every 120 ms while the scope is active and, when the duration and segment count are both
 * positive, calls animateSeekToIndex unless the user interacted within the last 600 ms.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun runSeekAnimation(
    scope: CoroutineScope,
    durationMsArg: Long,
    segmentsArg: SegmentsState,
    lastInteractionArg: MutableLongState,
    positionArg: MutableLongState,
    progress: MutableFloatState,
    scrollProgress: MutableFloatState
) {
    while (scope.isActive) {
        val segCount = segmentsArg.segmentCount
        if (durationMsArg > 0 && segCount > 0) {
            val now = System.currentTimeMillis()
            // Example: an interaction stamped 400 ms ago skips this pass, while one 700 ms ago
            // lets it run.
            val isInteracting = now - lastInteractionArg.longValue < 600L
            if (isInteracting) {
                delay(120)
                continue
            }
            animateSeekToIndex(segmentsArg, durationMsArg, positionArg, progress, scrollProgress)
        }
        delay(120)
    }
}

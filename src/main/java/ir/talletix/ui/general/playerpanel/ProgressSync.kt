/*
 * Watches whether the segment scroll is in progress and passes each change to a ProgressCollector;
 * the call suspends until its coroutine is cancelled.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.snapshotFlow

internal suspend fun syncProgressWithScroll(
    segments: SegmentsState,
    durationMs: Long,
    lastInteraction: MutableLongState,
    positionMs: MutableLongState,
    progress: MutableFloatState
) {
    snapshotFlow { segments.scrollState.isScrollInProgress }
        .collect(ProgressCollector(segments, durationMs, lastInteraction, positionMs, progress))
}

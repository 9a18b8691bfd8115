/*
 * Receives scroll-in-progress flags: while scrolling it stamps the last interaction time, and when
 * scrolling stops it stores how far the scroll fraction leads or trails the playback fraction.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressCollector(
    private val segments: SegmentsState,
    private val durationMs: Long,
    private val lastInteraction: MutableLongState,
    private val positionMs: MutableLongState,
    private val progress: MutableFloatState
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            lastInteraction.longValue = System.currentTimeMillis()
        } else {
            val segCount = segments.segmentCount
            if (segCount > 0 && durationMs > 0) {
                // Example: scroll value 30 with 100 segments at 20 s of a 100 s track gives 0.3 −
                // 0.2 = 0.1, clamped to the range −1 to 1.
                progress.floatValue = ((segments.scrollState.value.toFloat() / segCount) -
                        (positionMs.longValue.toFloat() / durationMs))
                    .coerceIn(-1f, 1f)
            }
        }
    }
}

/*
 * Rebuilds the fractions list: it is always cleared, then refilled with one value in 0..1 per page
 * index, only when a layout exists, indices are present and pager.g() is positive.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.MutableState
import unnamed.o45
import unnamed.vy5
import androidx.compose.runtime.MutableFloatState

suspend fun updateSeekFractions(
    pager: o45,
    fractions: SnapshotStateList<Float>,
    pageIndices: List<Int>,
    layoutResult: MutableState<vy5?>,
    scrollOffset: MutableFloatState,
) {
    val localLayout = layoutResult.value
    val pageCount = pager.g().toFloat()
    // Clearing first leaves the list empty rather than stale when the inputs are missing.
    fractions.clear()

    if (localLayout != null && pageIndices.isNotEmpty() && pageCount > 0) {
        val contentRepository = localLayout.b_3
        // Each index's line top, shifted by the offset, as a fraction of the scroll range
        fractions.addAll(
            pageIndices.map { index ->
                val rawOffset = contentRepository.f(
                    contentRepository.d(index)
                )
                // Example: with g() 200, raw 40 and offset -60 give -20, which clamps to 0; raw
                // 150 and offset 10 give 160/200 = 0.8.
                val adjustedOffset = (rawOffset + scrollOffset.k())
                    .coerceIn(0f, pageCount)
                (adjustedOffset / pageCount).coerceIn(0f, 1f)
            }
        )
    }
}

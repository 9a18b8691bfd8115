/*
 * Scrolls the pager, with a 600 ms animation and bm1.d easing, to the position of the page index
 * picked by the current measure; it does nothing without indices or a layout result.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableState
import unnamed.bm1
import androidx.compose.runtime.MutableIntState
import unnamed.o45
import unnamed.vy5
import unnamed.wg

suspend fun scrollPagerToMeasure(
    pageIndices: List<Int>,
    layoutResult: MutableState<vy5?>,
    currentMeasure: MutableIntState,
    pager: o45,
) {
    if (pageIndices.isNotEmpty() && layoutResult.value != null) {
        val measure = currentMeasure.n()
        // The state is read into a local so its value can be used as non-null; a null ends the
        // call.
        val p = layoutResult.value ?: return
        val contentRepository = p.b_3
        if (pageIndices.isNotEmpty()) {
            // With 4 indices, a measure of 7 picks index 3, and -2 picks index 0.
            val safeMeasure = measure.coerceIn(0, pageIndices.size - 1)
            // Line top of the current measure's offset, clamped to the scroll range
            val rawTarget =
                contentRepository.f(contentRepository.d(pageIndices[safeMeasure]))
            // Truncated to Int and kept between 0 and pager.g().
            val safeTarget = rawTarget.toInt().coerceIn(0, pager.g())
            pager.f(
                safeTarget,
                animationSpec = wg.f(durationMillis = 600, easing = bm1.d)
            )
        }
    }
}

/*
 * Moves a pager forward one page at a fixed interval, skipping a step while a scroll is in
 * progress. The loop never exits on its own, so it stops only when its coroutine is cancelled.
 */
package ir.talletix.ui.general

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun sliderAutoScroll(
    scope: CoroutineScope,
    delayMillis: Long,
    pagerState: PagerState,
) {
    val visible = mutableStateOf(false)
    // This is a separate coroutine so the flag keeps updating while this function waits in delay.
    scope.launch { collectVisibleState(pagerState, visible) }

    delay(delayMillis)
    while (true) {
        if (!visible.value)
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        delay(delayMillis)
    }
}

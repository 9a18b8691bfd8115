/*
 * Sends a pager back to its first page by zeroing the index state at once and running the animated
 * scroll in a launched coroutine.
 */
package ir.talletix.ui.program

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.launch

fun kotlinx.coroutines.CoroutineScope.resetPagerIndex(
    pager: PagerState,
    index: androidx.compose.runtime.MutableIntState,
) {
    if (index.intValue != 0) {
        index.intValue = 0
        launch {
            pager.scrollPagerToIndex(index)
        }
    }
}

suspend fun PagerState.scrollPagerToIndex(
    index: androidx.compose.runtime.MutableIntState,
) {
    animateScrollToPage(index.intValue)
}

/*
 * Returns the pager to the first page unless pageIndex is already 0.
 */
package ir.talletix.ui.radio

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableIntState

internal fun resetPageIndex(
    scope: CoroutineScope,
    pageIndex: MutableIntState,
    pagerState: PagerState
) {
    if (pageIndex.intValue != 0) {
        // pageIndex becomes 0 at once, before the launched animation starts.
        pageIndex.intValue = 0
        scope.launch {
            pagerState.animateScrollToPage(pageIndex.intValue)
        }
    }
}

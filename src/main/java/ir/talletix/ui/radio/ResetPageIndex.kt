package ir.talletix.ui.radio

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.eu3

internal fun resetPageIndex(
    scope: CoroutineScope,
    pageIndex: eu3,
    pagerState: PagerState
) {
    // At index 0 nothing happens; otherwise the index resets at once and the scroll follows.
    if (pageIndex.n() != 0) {
        pageIndex.l(0)
        scope.launch {
            pagerState.animateScrollToPage(pageIndex.n())
        }
    }
}

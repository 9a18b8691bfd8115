package ir.talletix.ui.program

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

suspend fun scrollPagerToSelectedPage(
    pagerState: PagerState,
    pageSelector: MutableIntState
) {
    // intValue is read once, before animateScrollToPage runs; later selection changes aren't followed.
    pagerState.animateScrollToPage(pageSelector.intValue)
}

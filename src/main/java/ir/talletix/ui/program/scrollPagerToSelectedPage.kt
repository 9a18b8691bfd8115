package ir.talletix.ui.program

import androidx.compose.foundation.pager.g
import unnamed.PageSelector
import unnamed.t91

private suspend fun scrollPagerToSelectedPage(
    pagerState: t91,
    pageSelector: PageSelector
) {
    // selectedPage() is read once, before g runs; later selection changes aren't followed.
    pagerState.g(pageSelector.selectedPage())
}

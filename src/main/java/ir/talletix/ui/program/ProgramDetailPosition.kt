package ir.talletix.ui.program

import androidx.compose.foundation.pager.PagerState

fun PagerState.syncPagerPosition(
    target: androidx.compose.runtime.MutableIntState,
) {
    // Copies currentPage once; later pager changes do not update target.
    target.intValue = currentPage
}

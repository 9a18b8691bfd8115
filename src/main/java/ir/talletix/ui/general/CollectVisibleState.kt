/*
 * Tracks whether the pager is being scrolled and stores it in a Boolean state until the calling
 * coroutine is cancelled.
 */
package ir.talletix.ui.general

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

internal suspend fun collectVisibleState(
    pagerState: PagerState,
    visible: MutableState<Boolean>,
) {
    // collect never returns, so callers launch this in its own coroutine.
    snapshotFlow { pagerState.isScrollInProgress }.collect(VisibleStateCollector(visible))
}

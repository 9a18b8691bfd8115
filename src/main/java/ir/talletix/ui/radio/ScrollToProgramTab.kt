/*
 * For the "program" tab type, finds each tab of type "3" and, after a one-second delay, scrolls
 * the pager to it.
 */
package ir.talletix.ui.radio

import androidx.compose.foundation.pager.PagerState
import ir.talletix.network.model.RadioIconsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState

internal fun scrollToProgramTab(
    tabType: String,
    radioIcons: MutableState<RadioIconsModel?>,
    scope: CoroutineScope,
    pagerState: PagerState,
    pageIndex: MutableIntState
) {
    if (tabType != "program") {
        return
    }
    // Each matching tab launches its own coroutine, so with two matches both scroll and pageIndex
    // ends at whichever index is set last.
    radioIcons.value?.tabs?.forEachIndexed { index, tab ->
        if (tab.type == "3") {
            scope.launch {
                delay(1000)
                pageIndex.intValue = index
                pagerState.animateScrollToPage(pageIndex.intValue)
            }
        }
    }
}

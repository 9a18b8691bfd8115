package ir.talletix.ui.radio

import androidx.compose.foundation.pager.PagerState
import ir.talletix.network.model.RadioIconsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.av3
import unnamed.eu3

internal fun scrollToProgramTab(
    tabType: String,
    radioIcons: av3<RadioIconsModel?>,
    scope: CoroutineScope,
    pagerState: PagerState,
    pageIndex: eu3
) {
    if (tabType != "program") {
        return
    }
    // Each tab of type "3" launches its own delayed scroll to that tab's index.
    radioIcons.value?.tabs?.forEachIndexed { index, tab ->
        if (tab.type == "3") {
            scope.launch {
                // pageIndex changes only after this one-second delay, not when the function
                // returns.
                delay(1000)
                pageIndex.l(index)
                pagerState.animateScrollToPage(pageIndex.n())
            }
        }
    }
}

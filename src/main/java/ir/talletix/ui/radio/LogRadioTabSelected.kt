package ir.talletix.ui.radio

import androidx.compose.foundation.pager.PagerState
import ir.talletix.network.model.RadioIconsModel
import unnamed.AnalyticsLogger
import unnamed.av3
import unnamed.eu3

internal fun logRadioTabSelected(
    pagerState: PagerState,
    radioIcons: av3<RadioIconsModel?>,
    pageIndex: eu3
) {
    // Missing tabs or an out-of-range page log an empty tab name instead of throwing.
    val tabName = radioIcons.value?.tabs?.getOrNull(pagerState.currentPage)?.title.orEmpty()
    val radioId = radioIcons.value?.id.orEmpty()
    AnalyticsLogger.logEvent("radio_tab", mapOf(tabName to "tab_name", radioId to "radio_id"))
    pageIndex.l(pagerState.currentPage)
}

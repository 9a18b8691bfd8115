/*
 * Logs a radio_tab analytics event for the pager's current page, then stores that page in
 * pageIndex.
 */
package ir.talletix.ui.radio

import androidx.compose.foundation.pager.PagerState
import ir.talletix.network.model.RadioIconsModel
import unnamed.AnalyticsLogger
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState

internal fun logRadioTabSelected(
    pagerState: PagerState,
    radioIcons: MutableState<RadioIconsModel?>,
    pageIndex: MutableIntState
) {
    // Missing icons, missing tabs, an out-of-range page or a null title each yield an empty tab
    // name.
    val tabName = radioIcons.value?.tabs?.getOrNull(pagerState.currentPage)?.title.orEmpty()
    val radioId = radioIcons.value?.id.orEmpty()
    AnalyticsLogger.logEvent("radio_tab", mapOf("tab_name" to tabName, "radio_id" to radioId))
    pageIndex.intValue = pagerState.currentPage
}

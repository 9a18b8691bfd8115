/*
 * Sends a search request when query text is present, or else a sort request when sorting is
 * enabled; otherwise it does nothing. Both paths build the query with buildSortQuery from the
 * page's sort list and listPager, and call pager.l(-1) before handing the query to
 * LandingViewModel.
 */
package ir.talletix.ui.center.component

import ir.talletix.network.model.BasePageModel
import ir.talletix.network.model.ItemValuesModel
import ir.talletix.ui.landing.LandingViewModel
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import unnamed.fh5
import androidx.compose.runtime.State

suspend fun searchDebounce(
    key: String?,
    sectionItems: fh5<String, List<ItemValuesModel>>,
    viewModel: LandingViewModel,
    query: MutableState<String>,
    loading: MutableState<Boolean>,
    pages: State<Map<String, BasePageModel>>,
    listPager: MutableIntState,
    pager: MutableIntState,
    sortEnabled: MutableState<Boolean>
) {
    if (query.value.isNotEmpty()) {

        // wait for the typing to settle before searching
        loading.value = true
        // If the coroutine is cancelled during this 800 ms wait, no search is sent and loading
        // stays true.
        delay(800)
        val sortQuery = buildSortQuery(
            pages.value[key]?.sortList,
            listPager.n(),
            sectionItems,
            "${pages.value[key]?.searchBox?.parName}=${query.value}"
        )
        pager.l(-1)
        viewModel.applySearchQuery(key ?: "", sortQuery)
    } else if (sortEnabled.value) {
        val sortQuery = buildSortQuery(
            pages.value[key]?.sortList,
            listPager.n(),
            sectionItems,
            null
        )

        pager.l(-1)

        viewModel.applySortQuery(key, sortQuery)

        // Only the sort path clears loading here; the search path leaves it true.
        loading.value = false
    }

}

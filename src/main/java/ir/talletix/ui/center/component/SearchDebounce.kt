package ir.talletix.ui.center.component

import ir.talletix.network.model.BasePageModel
import ir.talletix.network.model.ItemValuesModel
import ir.talletix.ui.landing.LandingViewModel
import kotlinx.coroutines.delay
import unnamed.av3
import unnamed.eu3
import unnamed.fh5
import unnamed.hk5

suspend fun searchDebounce(
    key: String?,
    sectionItems: fh5<String, List<ItemValuesModel>>,
    viewModel: LandingViewModel,
    query: av3<String>,
    loading: av3<Boolean>,
    pages: hk5<Map<String, BasePageModel>>,
    listPager: eu3,
    pager: eu3,
    sortEnabled: av3<Boolean>
) {
    // A non-empty query runs the search; an empty query only re-sorts, and only while sortEnabled
    // is set.
    if (query.value.isNotEmpty()) {

        // wait for the typing to settle before searching
        loading.value = true
        delay(800)
        val sortQuery = buildSortQuery(
            pages.value[key]?.sortList,
            listPager.n(),
            sectionItems,
            "${pages.value[key]?.searchBox?.parName}=${query.value}"
        )
        pager.l(-1)
        // A null key becomes an empty string here, while applySortQuery below receives the key
        // unchanged.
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

        loading.value = false
    }

}

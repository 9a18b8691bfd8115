/*
 * Checks, each time j receives a value, whether the lazy list has scrolled near the end of its
 * items, and if so asks LandingViewModel for the next page of groupKey. Groups flagged fully
 * expanded or collapsed are skipped. The request carries a query built from the group's sort list,
 * listPager, sectionItems and any search text.
 */
package ir.talletix.ui.center.component

import androidx.compose.foundation.lazy.LazyListState
import ir.talletix.network.model.BasePageModel
import ir.talletix.network.model.ContainerModel
import ir.talletix.network.model.ItemValuesModel
import ir.talletix.ui.landing.LandingViewModel
import androidx.compose.runtime.MutableState
import unnamed.ax1
import androidx.compose.runtime.MutableIntState
import unnamed.fh5
import androidx.compose.runtime.State

class EndReachedCollector<T>(
    private val state: LazyListState,
    private val items: List<ContainerModel>?,
    private val groupKey: String?,
    private val sectionItems: fh5<String, List<ItemValuesModel>>,
    private val viewModel: LandingViewModel,
    private val expandedState: State<Map<String, Boolean>>,
    private val collapsedState: State<Map<String, Boolean>>,
    private val pager: MutableIntState,
    private val pages: State<Map<String, BasePageModel>>,
    private val listPager: MutableIntState,
    private val query: MutableState<String>
) : ax1<T> {

    override suspend fun j(value: T) {
        call(value)
    }

    // loads the next page once the list is scrolled close to its end
    private suspend fun call(value: T) {

                val first = state.layoutInfo.visibleItemsInfo.firstOrNull()
                // When nothing is laid out the index is 0, which passes the later checks only if
                // pager.n() is negative and there are at most 5 items.
                val firstVisible = first?.index ?: 0
                val total = items?.size ?: 0

                if (total == 0) return

                val threshold = 5
                // With 20 items the trigger point is 15, so a first visible index of 15 or more
                // qualifies.
                val triggerPoint = total - threshold

                val isFullyExpanded = expandedState.value[groupKey] == true


                val isFullyCollapsed = collapsedState.value[groupKey] == true
                // A groupKey missing from both maps counts as neither, so paging goes on.
                if (isFullyExpanded || isFullyCollapsed) return

                if (firstVisible > pager.n()) {
                    if (firstVisible >= triggerPoint) {
                        // Receives the last item's index, 19 for 20 items, before the request is
                        // sent.
                        pager.l(total - 1)
                        // A null groupKey is sent as an empty string; a missing page or search box
                        // makes the parameter name the text null.
                        viewModel.loadPage(
                            groupKey ?: "",
                            reset = false,
                            reload = false,
                            buildSortQuery(
                                pages.value[groupKey]?.sortList,
                                listPager.n(),
                                sectionItems,
                                if (query.value.isNotEmpty())
                                    "${pages.value[groupKey]?.searchBox?.parName}=${query.value}"
                                else
                                    null
                            )
                        )
                    }
                }

    }
}

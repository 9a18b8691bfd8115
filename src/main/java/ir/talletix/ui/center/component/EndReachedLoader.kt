/*
 * The value from o.c applied to ListStateSnapshot(3, state) is collected by an EndReachedCollector
 * built from every argument in the same order.
 */
package ir.talletix.ui.center.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.o

import ir.talletix.network.model.BasePageModel
import ir.talletix.network.model.ContainerModel
import ir.talletix.network.model.ItemValuesModel
import ir.talletix.ui.landing.LandingViewModel

import androidx.compose.runtime.MutableIntState
import unnamed.ListStateSnapshot
import unnamed.ObservableMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Collects snapshots of the list state and hands them to [EndReachedCollector]. */
suspend fun collectEndReached(
    state: LazyListState,
    list: List<ContainerModel>,
    pageKey: String,
    selectedItems: ObservableMap<String, List<ItemValuesModel>>,
    model: LandingViewModel,
    firstFlags: State<Map<String, Boolean>>,
    secondFlags: State<Map<String, Boolean>>,
    firstIndex: MutableIntState,
    pages: State<Map<String, BasePageModel?>>,
    secondIndex: MutableIntState,
    searchText: MutableState<String>,
) {
    val flow = o.c(ListStateSnapshot(3, state))
    val collector = EndReachedCollector(
        state,
        list,
        pageKey,
        selectedItems,
        model,
        firstFlags,
        secondFlags,
        firstIndex,
        pages,
        secondIndex,
        searchText,
    )
    // The function returns only when this collect call returns or throws.
    flow.collect(collector)
}

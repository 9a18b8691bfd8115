/*
 * The group's list is edited in place and written back before filterEntries and the query are
 * built, so both reflect the removal; selectionIndex is then reset and the query is applied.
 */
package ir.talletix.ui.center.component

import ir.talletix.network.model.BasePageModel
import ir.talletix.network.model.ItemValuesModel
import ir.talletix.ui.landing.LandingViewModel

import androidx.compose.runtime.MutableIntState
import unnamed.MapConversions
import unnamed.NoArgFunction
import unnamed.ObservableMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import unnamed.StringConcat

/** Removes an item from its group, republishes the non-empty groups and applies the rebuilt query. */
class RemoveItemAction(
    private val pair: Pair<String, List<ItemValuesModel>>,
    private val item: ItemValuesModel,
    private val selectedItems: ObservableMap<String, List<ItemValuesModel>>,
    private val pageKey: String,
    private val model: LandingViewModel,
    private val filterEntries: MutableState<List<Pair<String, List<ItemValuesModel>>>>,
    private val refreshToggle: MutableState<Boolean>,
    private val pages: State<Map<String, BasePageModel?>>,
    private val sortIndex: MutableIntState,
    private val searchText: MutableState<String>,
    private val selectionIndex: MutableIntState,
) : NoArgFunction<Unit> {
    override fun invoke(): Unit {
        // The cast does not copy; remove throws UnsupportedOperationException if the list is not
        // modifiable, and the list the UI shows loses the item too.
        val paymentModes: MutableList<ItemValuesModel> = pair.second as MutableList<ItemValuesModel>
        paymentModes.remove(item)
        selectedItems.put(pair.first, paymentModes)
        val criteriaMap = mutableMapOf<String, List<ItemValuesModel>>()
        // Empty groups are dropped: {a:[x], b:[]} gives {a:[x]}.
        for((k, v) in selectedItems.entrySet) {
            if(v.isNotEmpty()) criteriaMap[k] = v
        }
        val entries = MapConversions.toPairList(criteriaMap)
        filterEntries.value = entries
        // Flipping the value makes it change on every removal.
        refreshToggle.value = !refreshToggle.value
        val sortModel = pages.value.get(pageKey)?.sortList
        val fs = sortIndex.getIntValue()
        // A search term is added only for non-empty text: parName q and text tea give q=tea.
        val sv = if(searchText.value.length != 0) {
            StringConcat.concat(pages.value.get(pageKey)?.searchBox?.parName, "=", searchText.value)
        } else {
            null
        }
        val query = buildSortQuery(sortModel, fs, selectedItems, sv)
        // -1 clears the selection before the query is applied.
        selectionIndex.setIntValue(-1)
        model.applyQuery(pageKey, query)
        return Unit
    }
}

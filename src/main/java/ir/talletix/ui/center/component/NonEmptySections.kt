/*
 * Publishes the section map into result as key-list pairs in map iteration order, dropping
 * sections whose list is empty.
 */
package ir.talletix.ui.center.component

import ir.talletix.network.model.ItemValuesModel
import androidx.compose.runtime.MutableState

suspend fun collectNonEmptySections(
    sectionItems: Map<String, List<ItemValuesModel>>,
    result: MutableState<List<Pair<String, List<ItemValuesModel>>>>
) {
    result.value = sectionItems
        .filterValues { it.isNotEmpty() }
        .toList()
}

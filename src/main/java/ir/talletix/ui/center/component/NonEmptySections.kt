package ir.talletix.ui.center.component

import ir.talletix.network.model.ItemValuesModel
import unnamed.av3

suspend fun collectNonEmptySections(
    sectionItems: Map<String, List<ItemValuesModel>>,
    result: av3<List<Pair<String, List<ItemValuesModel>>>>
) {
    // Drops sections with empty item lists and keeps the remaining map order as pairs.
    result.value = sectionItems
        .filterValues { it.isNotEmpty() }
        .toList()
}

/*
 * Copies the model's item values into observable state, storing an empty list when the model has
 * none, so readers never see null.
 */
package ir.talletix.ui.center.component

import androidx.compose.runtime.MutableState
import ir.talletix.network.model.FilterListModel
import ir.talletix.network.model.ItemValuesModel

internal class LoadItemValues(
    private val model: FilterListModel,
    private val values: MutableState<List<ItemValuesModel>>
) {
    suspend operator fun invoke() {
        val itemValues = model.itemValues
        values.value = itemValues.orEmpty()
    }
}

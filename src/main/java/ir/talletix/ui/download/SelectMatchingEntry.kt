/*
 * Resolves which DetailModel reaches onSelect when an entry is picked, falling back to the given
 * model when listState yields no match.
 */
package ir.talletix.ui.download

import ir.talletix.network.model.DetailModel
import androidx.compose.runtime.MutableState
import unnamed.g22
import unnamed.i22
import unnamed.ia6

/** Selects the listed model whose item id matches the entry key, keeping the current position. */
class SelectMatchingEntry(
    private val model: DetailModel,
    private val onSelect: i22<DetailModel, ia6>,
    private val listState: MutableState<List<DetailModel>?>,
    private val entry: Map.Entry<String, List<DetailModel>>
) : g22 {
    override fun a(): Any {
        val models = listState.value
        val match: DetailModel? =
            if (models != null) {
                kotlin.collections.a.W(
                    models.filter { detail ->
                        detail.getItemId() == entry.key
                    }
                )
            } else {
                null
            }
        if (match != null) {
            // The matched object itself is given the original model's current position before
            // being passed on.
            match.setCurrentPosition(model.getCurrentPosition())
            onSelect.b(match)
        } else {
            onSelect.b(model)
        }
        return ia6.a
    }
}

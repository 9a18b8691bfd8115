/*
 * Looks up the model by itemId in the list held by downloadItems and passes to itemBack either the
 * matching stored entry, with the model's currentPosition copied onto it, or the model itself.
 */
package ir.talletix.ui.download

import ir.talletix.network.model.DetailModel

import androidx.compose.runtime.MutableState
import unnamed.g22
import unnamed.i22
import unnamed.ia6

class ResolveDownloadItem(
    @JvmField val model: DetailModel,
    @JvmField val itemBack: i22<DetailModel, ia6>,
    @JvmField val downloadItems: MutableState<*>
) : g22<ia6> {

    // Hands back the stored copy of the item when it is in the list, carrying over the current position
    override fun a(): ia6 {
        // A null list acts like a list with no match, so the model itself is passed on. Every
        // element is cast to DetailModel, so an element of any other type throws.
        val items = downloadItems.value as List<*>?
        var match: DetailModel? = null
        if (items != null) {
            for (item in items) {
                val candidate = item as DetailModel
                // The loop stops at the first equal itemId, so when ids repeat the earliest entry
                // wins.
                if (model.itemId == candidate.itemId) {
                    match = candidate
                    break
                }
            }
        }
        if (match != null) {
            // The stored entry is changed in place, so the list in downloadItems also sees the new
            // position.
            match.currentPosition = model.currentPosition
            itemBack.b(match)
        } else {
            itemBack.b(model)
        }
        return ia6.a
    }
}

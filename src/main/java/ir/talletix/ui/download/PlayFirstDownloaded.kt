/*
 * Picks which downloaded item to play. When the chosen item has a stored play position above zero
 * it is tried first; otherwise the first item is tried. In either case a candidate that is not
 * downloaded falls back to a pass over all items. Each play sets model's current position and then
 * calls onPlay.b with that same model object.
 */
package ir.talletix.ui.download

import ir.talletix.network.model.DetailModel
import unnamed.g22
import unnamed.i22
import unnamed.ia6

/**
 * Plays the chosen item (or the first one when nothing was played yet) if it is downloaded;
 * otherwise calls [onPlay] for each downloaded item.
 */
class PlayFirstDownloaded(
    private val model: DetailModel,
    private val onPlay: i22<in DetailModel, ia6>
) : g22 {
    override fun a(): Any {
        val items = model.getItems()
        // A null item list, a null element from kotlin.collections.a.X at getChooseItemPos(), or a
        // null play position counts as 0L, which sends control to the first-item branch.
        if (((if (items != null) {
            kotlin.collections.a.X(
                model.getChooseItemPos(), items
            )
        } else {
            null
        }?.getPlayPosition() ?: 0L) > 0L)) {
            val chosenItems = model.getItems()
            if ((if (chosenItems != null) {
                    kotlin.collections.a.X(
                        model.getChooseItemPos(), chosenItems
                    )
                } else {
                    null
                }?.isDownloaded() == true)
            ) {
                model.setCurrentPosition(model.getChooseItemPos())
                onPlay.b(model)
            } else {
                val allItems = model.getItems()
                if (allItems != null) {
                    // In this fallback, onPlay.b runs once per downloaded item, each time after
                    // the current position moves. For items [not downloaded, downloaded,
                    // downloaded] it is called at positions 1 and then 2, and the model ends at 2;
                    // with nothing downloaded it is never called.
                    allItems.mapIndexed { index, item ->
                        if (item.isDownloaded() == true) {
                            model.setCurrentPosition(index)
                            onPlay.b(model)
                        }
                    }
                }
            }
        } else {
            val firstItems = model.getItems()
            if ((if (firstItems != null) {
                    // firstOrNull() yields null on an empty list.
                    firstItems.firstOrNull()
                } else {
                    null
                }?.isDownloaded() == true)
            ) {
                model.setCurrentPosition(0)
                onPlay.b(model)
            } else {
                val allItems = model.getItems()
                if (allItems != null) {
                    // Same fallback as above. A null downloaded flag counts as not downloaded,
                    // because only true passes the check.
                    allItems.mapIndexed { index, item ->
                        if (item.isDownloaded() == true) {
                            model.setCurrentPosition(index)
                            onPlay.b(model)
                        }
                    }
                }
            }
        }
        return ia6.a
    }
}

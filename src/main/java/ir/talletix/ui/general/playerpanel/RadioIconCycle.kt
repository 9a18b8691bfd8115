/*
 * For live content, finds each group holding the current channel's icon, publishes that group's
 * icons, then after a one-second pause scrolls the list to the icon's position within that group.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.RadioIconsModel
import kotlinx.coroutines.delay

suspend fun radioIconCycle(
    model: DetailModel,
    icons: List<RadioIconsModel>,
    groups: List<Pair<String, List<RadioIconsModel>>>,
    listState: LazyListState,
    iconsState: MutableState<List<RadioIconsModel>>,
) {
    // Non-live models and an empty icon list end without changing state.
    if (model.isLive.not()) return
    if (icons.isEmpty()) return

    val items = groups
    for (group in items) {
        for ((index, icon) in group.second.withIndex()) {
            if (icon.id == model.chId) {
                iconsState.value = group.second
                delay(1000)
                listState.scrollToItem(index)
            }
        }
    }
}

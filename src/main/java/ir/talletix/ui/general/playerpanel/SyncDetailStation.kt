package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.RadioIconsModel

/**
 * Selects the group that contains the station of [detailModel], whose
 * [DetailModel.chId] is the station ID.
 *
 * Scans [radioGroupsState] for groups that contain the station, then:
 *  - Stores the index of the last matching group in [listState].
 *  - Updates [currentStationsState] to the stations list of the group at that index.
 */
internal fun syncDetailStation(
    radioGroupsState: MutableState<List<Pair<String, List<RadioIconsModel>>>>,
    detailModel: DetailModel,
    listState: MutableIntState,
    currentStationsState: MutableState<List<RadioIconsModel>>
) {
    val groups = radioGroupsState.value
    // With no groups, this returns before listState or the stations are touched.
    if (groups.isEmpty()) return

    // Every group that contains this station is stored in turn, so the last match wins
    for ((index, pair) in groups.withIndex()) {
        val (_, stations) = pair
        if (stations.any { it.id == detailModel.chId }) {
            // If no group contains the station, listState keeps its previous value, so the
            // stations of that earlier group are shown again.
            listState.intValue = index
        }
    }

    // Update the card content to show the selected group's stations
    if (groups.size > listState.intValue) {
        // A negative stored index gives null here, so the list becomes empty.
        currentStationsState.value = groups.getOrNull(listState.intValue)?.second ?: emptyList()
    }
}

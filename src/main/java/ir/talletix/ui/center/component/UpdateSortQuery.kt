/*
 * Reloads a filtered page when filterMap holds entries: it reads the sort list for key from
 * stateMap and passes it to buildSortQuery with the current sort index, the filters and an
 * optional search parameter. It then sets the sort index to -1 and hands the query to
 * loadFilteredPage.
 */
package ir.talletix.ui.center.component

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import ir.talletix.network.model.BasePageModel
import ir.talletix.network.model.ItemValuesModel
import ir.talletix.ui.landing.LandingViewModel

internal class UpdateSortQuery(
    private val filterMap: SnapshotStateMap<String, List<ItemValuesModel>>,
    private val key: String?,
    private val landingViewModel: LandingViewModel,
    private val stateMap: State<Map<String, BasePageModel>>,
    private val sortIndex: MutableIntState,
    private val searchState: MutableState<String>,
    private val sortIndexSetter: MutableIntState
) {
    suspend operator fun invoke() {
        // With no filters selected, nothing is requested.
        if (!filterMap.isEmpty()) {
            val sortList = stateMap.value[key]?.sortList
            val index = sortIndex.intValue
            // Search term is sent as "<parName>=<text>" when present
            val searchParam = if (searchState.value.isNotEmpty()) {
                val par = stateMap.value[key]?.searchBox?.parName
                "${par}=${searchState.value}"
            } else null
            val query = buildSortQuery(sortList, index, filterMap, searchParam)
            // The index is cleared only after its value has been captured in index, so the query
            // still uses the selection.
            sortIndexSetter.intValue = -1
            // A null key is sent as an empty string.
            landingViewModel.loadFilteredPage(key ?: "", query)
        }
    }
}

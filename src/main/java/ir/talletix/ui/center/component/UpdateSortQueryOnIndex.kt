/*
 * Builds and sends a filtered-page query only while a sort option is selected (index 0 or higher).
 * It passes the sort list for key from stateMap, the current filters and any search term to
 * buildSortQuery, then sets the index to -1 and loads the page.
 */
package ir.talletix.ui.center.component

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import ir.talletix.network.model.BasePageModel
import ir.talletix.network.model.ItemValuesModel
import ir.talletix.ui.landing.LandingViewModel

internal class UpdateSortQueryOnIndex(
    private val key: String?,
    private val filterMap: SnapshotStateMap<String, List<ItemValuesModel>>,
    private val landingViewModel: LandingViewModel,
    private val sortIndex: MutableIntState,
    private val stateMap: State<Map<String, BasePageModel>>,
    private val searchState: MutableState<String>,
    private val sortIndexSetter: MutableIntState
) {
    suspend operator fun invoke() {
        // A negative index means no sort option is selected
        if (sortIndex.intValue > -1) {
            val sortList = stateMap.value[key]?.sortList
            val index = sortIndex.intValue
            // Search term is sent as "<parName>=<text>" when present
            val searchParam = if (searchState.value.isNotEmpty()) {
                val par = stateMap.value[key]?.searchBox?.parName
                "${par}=${searchState.value}"
            } else null
            val query = buildSortQuery(sortList, index, filterMap, searchParam)
            // The value was already captured in index, so a selection of 2 is still sent as 2
            // after this reset to -1.
            sortIndexSetter.intValue = -1
            // A null key is sent as an empty string; unlike UpdateSortQuery, this runs even when
            // filterMap is empty.
            landingViewModel.loadFilteredPage(key ?: "", query)
        }
    }
}

package ir.talletix.ui.program.wall

import androidx.compose.runtime.State

import ir.talletix.network.model.ProgramWallDetailModel

import kotlinx.coroutines.flow.FlowCollector

import androidx.compose.runtime.MutableIntState

/**
 * Collector used when observing the first visible list index.
 */
internal class ScrollPageCollector(
    private val list: ArrayList<ProgramWallDetailModel>,
    private val programId: String,
    private val viewModel: ProgramWallViewModel,
    private val visibilityState: State<Map<String, Boolean?>>,
    private val pager: MutableIntState
) : FlowCollector<Int?> {
    /**
     * Called when [firstVisibleItemIndex] changes.
     *
     * @param value current index of the first visible item
     */
    override suspend fun emit(value: Int?) {
        // Size is read at each emit, so it follows the list as pages are appended.
        val sizeMin = list.size
        if (value != null) {
            // A missing or null entry for this program allows paging; only true blocks it.
            if (visibilityState.value[programId] != true
            ) {
                // An index must pass pager.intValue and the list must hold items; with 30 items,
                // indices from 20 request the next page.
                if (value > pager.intValue && sizeMin > 0) {
                    // Request the next page once the list is within ten items of its end
                    if (value >= sizeMin - 10) {
                        // pager.l receives this index before the request is made.
                        pager.intValue = value
                        viewModel.getProgramWall(
                            programId,
                            false
                        )
                    }
                }
            }
        }
    }
}

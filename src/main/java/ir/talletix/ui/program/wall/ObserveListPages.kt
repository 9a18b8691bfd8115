/*
 * Drives paging of a program wall list: each change of the first visible index goes to
 * ScrollPageCollector, which may request the next page.
 */
package ir.talletix.ui.program.wall

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

import ir.talletix.network.model.ProgramWallDetailModel

import androidx.compose.runtime.MutableIntState

/**
 * Observe [listState.firstVisibleItemIndex] and fetch more data when necessary.
 */
suspend fun observeListPages(
    listState: LazyListState,
    list: ArrayList<ProgramWallDetailModel>,
    programId: String,
    viewModel: ProgramWallViewModel,
    visibilityState: State<Map<String, Boolean?>>,
    pager: MutableIntState
) {
    // snapshotFlow emits only when the read index differs from the last emission, and collect
    // suspends until the calling coroutine is cancelled.
    snapshotFlow { listState.firstVisibleItemIndex }
        .collect(
            ScrollPageCollector(
                list,
                programId,
                viewModel,
                visibilityState,
                pager
            )
        )
}

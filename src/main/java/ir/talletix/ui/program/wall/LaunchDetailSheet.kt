/*
 * Starts openDetailSheet in a new coroutine on the given scope, so a caller that cannot suspend
 * can still open the detail sheet; all arguments pass through unchanged.
 */
package ir.talletix.ui.program.wall

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import ir.talletix.network.model.DetailModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launch the detail sheet coroutine.
 */
fun launchDetailSheet(
    scope: CoroutineScope,
    sheetState: SheetState,
    detailState: MutableState<DetailModel?>,
    detail: MutableState<DetailModel?>,
    loading: MutableState<Boolean>,
    playing: MutableState<Boolean>,
    averageColor: Int,
    darkColor: Boolean,
    onDetailReady: (DetailModel) -> Unit
) {
    // Returns at once; the sheet work, including the suspending show call, runs later in the
    // launched coroutine.
    scope.launch {
        openDetailSheet(
            sheetState,
            detailState,
            detail,
            loading,
            playing,
            averageColor,
            darkColor,
            onDetailReady
        )
    }
}

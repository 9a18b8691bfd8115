/*
 * Applies a follow result to the program home state by copying the returned follow flag and ending
 * loading. When the user now follows and the program asks for a shortcut, it shows the follow
 * sheet in a new coroutine.
 */
package ir.talletix.ui.program

import androidx.compose.material3.SheetState
import ir.talletix.network.model.FollowResponseModel
import ir.talletix.network.model.ProgramHomeModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun applyFollowResponse(
    scope: CoroutineScope,
    followResponse: androidx.compose.runtime.State<FollowResponseModel?>,
    programHome: androidx.compose.runtime.MutableState<ProgramHomeModel?>,
    loading: androidx.compose.runtime.MutableState<Boolean>,
    snackbarState: SheetState,
    snackbarShown: androidx.compose.runtime.MutableState<Boolean>,
) {
    followResponse.value?.let { response ->
        programHome.value?.isFollowed = response.isFollowed
        loading.value = false

        // Both flags must equal the string "1"; anything else skips the sheet.
        if (response.isFollowed == "1" && programHome.value?.createShortcut == "1") {
            scope.launch {
                showFollowSnackbar(snackbarState = snackbarState, loading = snackbarShown)
            }
        }
    }
}

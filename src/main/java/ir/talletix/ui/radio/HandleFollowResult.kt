/*
 * Reads a follow result and, when the response marks the radio as followed and shortcut creation
 * is enabled, shows the sheet state in a new coroutine and then flags the shortcut as added.
 */
package ir.talletix.ui.radio

import androidx.compose.material3.SheetState
import ir.talletix.network.model.FollowResponseModel
import ir.talletix.network.model.RadioIconsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.SearchResult
import androidx.compose.runtime.MutableState

internal fun handleFollowResult(
    followResult: MutableState<SearchResult<*>?>,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    radioIcons: MutableState<RadioIconsModel?>,
    snackbarHostState: SheetState,
    shortcutAdded: MutableState<Boolean>
) {
    // A missing result or missing content returns before loading is cleared, so loading keeps its
    // earlier value.
    val result = followResult.value ?: return
    val followed = result.getContent() as FollowResponseModel? ?: return
    loading.value = false
    // Both flags must equal the string "1", and shortcutAdded is set only after show() returns.
    if (followed.isFollowed == "1" && radioIcons.value?.createShortcut == "1") {
        scope.launch {
            snackbarHostState.show()
            shortcutAdded.value = true
        }
    }
}

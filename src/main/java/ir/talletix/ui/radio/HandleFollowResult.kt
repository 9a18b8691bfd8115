package ir.talletix.ui.radio

import androidx.compose.material3.s
import ir.talletix.network.model.FollowResponseModel
import ir.talletix.network.model.RadioIconsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.SearchResult
import unnamed.av3

internal fun handleFollowResult(
    followResult: av3<SearchResult?>,
    scope: CoroutineScope,
    loading: av3<Boolean>,
    radioIcons: av3<RadioIconsModel?>,
    snackbarHostState: s,
    shortcutAdded: av3<Boolean>
) {
    val result = followResult.value ?: return
    // A null result or null data leaves loading unchanged, and non-null data of another type
    // throws ClassCastException.
    val followed = result.data as FollowResponseModel? ?: return
    loading.value = false
    // Both flags must equal the string "1", and shortcutAdded is set only after f() returns.
    if (followed.isFollowed == "1" && radioIcons.value?.createShortcut == "1") {
        scope.launch {
            snackbarHostState.f()
            shortcutAdded.value = true
        }
    }
}

package ir.talletix.ui.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

suspend fun resetProgressAndScroll(
    progress: MutableState<Int>,
    isLoadingAudio: MutableState<Dp>,
    listState: ScrollState
) {
    // Counter and loading fraction both go back to zero before the list scrolls.
    progress.value = 0
    isLoadingAudio.value = Dp(0f)
    // Scrolls back by the current offset, i.e. to the start
    listState.scrollBy(-listState.value.toFloat())
}

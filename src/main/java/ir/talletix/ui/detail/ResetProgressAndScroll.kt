package ir.talletix.ui.detail

import androidx.compose.foundation.gestures.l
import androidx.compose.runtime.MutableState
import unnamed.Progress
import unnamed.ScrollTarget

suspend fun resetProgressAndScroll(
    progress: MutableState<Int>,
    isLoadingAudio: MutableState<Progress>,
    listState: ScrollTarget
) {
    // Counter and loading fraction both go back to zero before the list scrolls.
    progress.value = 0
    isLoadingAudio.value = Progress(0f)
    // Scrolls back by the current offset, i.e. to the start
    l.b(listState, -listState.position.offset().toFloat())
}

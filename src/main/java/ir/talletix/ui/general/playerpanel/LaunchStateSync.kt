package ir.talletix.ui.general.playerpanel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableIntState

fun launchStateSync(
    scope: CoroutineScope,
    isExpandedState: MutableState<Boolean>,
    isLoadingState: MutableState<Boolean>,
    player: ExoPlayer?,
    listState: LazyListState,
    progressState: MutableState<Long>,
    dragState: MutableIntState,
    sheetDragState: MutableIntState,
    visibilityState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>
) {
    // The inner launch is needed because each snapshotFlow collect never returns; without it the
    // player flow below would never be collected.
    scope.launch(Dispatchers.Default) {
        launch {
            // Only a change to false sets isLoadingState; nothing here ever sets it back to false.
            snapshotFlow { isExpandedState.value }.collect { playing ->
                if (!playing) {
                    isLoadingState.value = true
                }
            }
        }
        snapshotFlow { player?.isPlaying }.collect { playing ->
            if (playing == true) {
                progressState.value = 0L
                // Each switch to playing starts a new polling loop, which exits only when player
                // is null or duration is not positive.
                launch {
                    while (true) {
                        val currentPlayer = player ?: break
                        val total = currentPlayer.duration
                        val current = currentPlayer.currentPosition
                        if (total <= 0L) break
                        // Clamped to the duration, e.g. position 61_000 with total 60_000 gives
                        // 60_000.
                        progressState.value = current.coerceIn(0L, total)
                        delay(50)
                    }
                }
            } else {
                progressState.value = 0L
            }
        }
    }
}

package ir.talletix.ui.general.playerpanel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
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
    // player flow below would never be collected. The player is read on the main thread, its own.
    scope.launch(Dispatchers.Main) {
        launch {
            // Only a change to false sets isLoadingState; nothing here ever sets it back to false.
            snapshotFlow { isExpandedState.value }.collect { playing ->
                if (!playing) {
                    isLoadingState.value = true
                }
            }
        }
        // isPlaying is no snapshot state, so the player's listener reports each start and pause.
        callbackFlow {
            val listener = object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) { trySend(isPlaying) }
            }
            trySend(player?.isPlaying)
            player?.addListener(listener)
            awaitClose { player?.removeListener(listener) }
        }.collect { playing ->
            if (playing == true) {
                progressState.value = 0L
                // Each switch to playing starts a new polling loop, which exits when player is
                // null, duration is not positive or the player stops, so a pause's reset stays.
                launch {
                    while (true) {
                        val currentPlayer = player ?: break
                        val total = currentPlayer.duration
                        val current = currentPlayer.currentPosition
                        if (total <= 0L || !currentPlayer.isPlaying) break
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

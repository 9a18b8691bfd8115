/*
 * Forwards all five arguments unchanged to animateSeekToIndex and suspends until that call
 * returns.
 */
package ir.talletix.ui.general.playerpanel

import unnamed.o45
import unnamed.ou3
import androidx.compose.runtime.MutableFloatState

suspend fun playerSeekAnimation(playerState: o45, position: Long,playbackControl:ou3,start:MutableFloatState,end:MutableFloatState) {
    return animateSeekToIndex(playerState, position,playbackControl,start,end)
}

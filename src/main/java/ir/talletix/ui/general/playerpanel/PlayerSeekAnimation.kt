package ir.talletix.ui.general.playerpanel

import unnamed.o45
import unnamed.ou3
import unnamed.zt3

/**
 * Passes every argument on unchanged to animateSeekToIndex.
 */
suspend fun playerSeekAnimation(playerState: o45, position: Long,playbackControl:ou3,start:zt3,end:zt3) {
    return animateSeekToIndex(playerState, position,playbackControl,start,end)
}

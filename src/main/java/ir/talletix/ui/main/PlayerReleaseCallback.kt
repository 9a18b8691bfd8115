/*
 * Calls a() on the current player; does nothing while playerState holds null.
 */
package ir.talletix.ui.main

import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.runtime.MutableState
import unnamed.rf1

class PlayerReleaseCallback(private val playerState: MutableState<ExoPlayer?>) : rf1 {
    override fun a() {
        val i = MainActivity.defaultIndex
        playerState.value?.a()
    }
}

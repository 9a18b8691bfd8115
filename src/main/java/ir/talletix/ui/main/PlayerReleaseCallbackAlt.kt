package ir.talletix.ui.main

import androidx.media3.exoplayer.ExoPlayer
import unnamed.av3
import unnamed.rf1

class PlayerReleaseCallbackAlt(private val playerState: av3<ExoPlayer?>) : rf1 {
    override fun a() {
        val i = MainActivity.defaultIndex
        // This matches PlayerReleaseCallback: a null player makes it a no-op.
        playerState.value?.a()
    }
}

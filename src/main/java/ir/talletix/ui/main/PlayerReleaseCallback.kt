package ir.talletix.ui.main

import androidx.media3.exoplayer.ExoPlayer
import unnamed.av3
import unnamed.rf1

class PlayerReleaseCallback(private val playerState: av3<ExoPlayer?>) : rf1 {
    override fun a() {
        val i = MainActivity.defaultIndex
        // This does nothing when playerState holds no player.
        playerState.value?.a()
    }
}

package ir.talletix.ui.reels

import androidx.media3.exoplayer.ExoPlayer
import unnamed.av3

internal suspend fun reelsVolumeSync(player: ExoPlayer, controlsVisible: av3<Boolean>) {
    // Passes 0.0f while the controls are visible and 1.0f once hidden.
    player.f(if (controlsVisible.value) 0.0f else 1.0f)
}

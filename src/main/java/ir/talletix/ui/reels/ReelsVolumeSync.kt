/*
 * Mutes the player while the controls are visible and restores full volume when they are hidden.
 */
package ir.talletix.ui.reels

import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.runtime.MutableState

internal suspend fun reelsVolumeSync(player: ExoPlayer, controlsVisible: MutableState<Boolean>) {
    player.volume = if (controlsVisible.value) 0.0f else 1.0f
}

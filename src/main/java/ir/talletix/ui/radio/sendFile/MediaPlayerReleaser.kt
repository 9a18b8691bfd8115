/*
 * Acts as a DisposableEffect cleanup result: it releases the held MediaPlayer, then clears the
 * state so later readers see no player.
 */
package ir.talletix.ui.radio.sendFile

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class MediaPlayerReleaser(private val mediaPlayer: MutableState<MediaPlayer?>) :
    DisposableEffectResult {
    override fun dispose() {
        mediaPlayer.value?.release()
        mediaPlayer.value = null
    }
}

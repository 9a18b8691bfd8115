package ir.talletix.ui.general.playerpanel

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.general.TextLabel

/**
 * The collapsed player panel: the playing detail's title and its item, with play/pause bound to
 * the MediaService's player. Shows nothing until a detail plays.
 */
@Composable
fun PlayerPanel(detail: DetailModel?, player: ExoPlayer?) {
    if (detail == null || player == null) return
    val playing = remember(player) { mutableStateOf(player.isPlaying) }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playing.value = isPlaying
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        TextLabel(
            modifier = Modifier.weight(1f),
            text = listOfNotNull(detail.title, detail.items?.getOrNull(detail.currentPosition)?.name).joinToString(" - "),
            maxLines = 1,
            bold = true
        )
        IconButton(onClick = { if (player.isPlaying) player.pause() else player.play() }) {
            Icon(
                if (playing.value) Icons.Rounded.Pause else Icons.Rounded.PlayArrow,
                contentDescription = if (playing.value) "pause" else "play"
            )
        }
    }
}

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
import androidx.media3.common.util.Util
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
    // Shows pause while the player is set to play, as media3's own play/pause buttons do.
    val showPlay = remember(player) { mutableStateOf(Util.shouldShowPlayButton(player)) }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                showPlay.value = Util.shouldShowPlayButton(player)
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
        IconButton(onClick = { Util.handlePlayPauseButtonAction(player) }) {
            Icon(
                if (showPlay.value) Icons.Rounded.PlayArrow else Icons.Rounded.Pause,
                contentDescription = if (showPlay.value) "play" else "pause"
            )
        }
    }
}

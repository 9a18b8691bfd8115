package ir.talletix.ui.radio.schedule

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The live programme's mark: a dot in a ring that pulses out and back. */
@Composable
fun LiveIndicator(size: Dp, color: Color) {
    val pulse by rememberInfiniteTransition(label = "live").animateFloat(
        0.6f, 1f, infiniteRepeatable(tween(1000), RepeatMode.Reverse), label = "pulse"
    )
    Box(Modifier.size(size), contentAlignment = Alignment.Center) {
        Box(Modifier.size(size).scale(pulse).background(color.copy(alpha = 0.3f), CircleShape))
        Box(Modifier.size(size / 3).background(color, CircleShape))
    }
}

/** The icon of a schedule row that is not live: play for an archived or started programme, a clock for one to come. */
fun scheduleStatusIcon(status: String?, isStarted: Boolean): Int =
    if (status == "archived" || isStarted) android.R.drawable.ic_media_play else android.R.drawable.ic_lock_idle_alarm

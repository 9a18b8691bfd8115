/*
 * Picks a color from the message's type and writes it into the color state.
 */
package ir.talletix.ui.audioCommand

import ir.talletix.network.model.MessageDuration
import ir.talletix.network.model.MessageType
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal suspend fun AudioCommandActivity.setMessageColor(
    warningColor: Long,
    message: MutableState<Triple<String, MessageType, MessageDuration>?>,
    color: MutableState<Color>
) {
    // A null message gets DarkGray through the else branch, the same as INFO.
    color.value = when (message.value?.second) {
        MessageType.INFO -> Color.DarkGray
        MessageType.SUCCESS -> Color.Green
        MessageType.ERROR -> Color.Red
        // The Long is read as packed ARGB, so 0xFF000000 gives opaque black and a value with a
        // zero top byte gives a fully transparent color.
        MessageType.WARNING -> Color(warningColor)
        else -> Color.DarkGray
    }
}

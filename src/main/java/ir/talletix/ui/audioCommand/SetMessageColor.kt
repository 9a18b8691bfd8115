package ir.talletix.ui.audioCommand

import ir.talletix.network.model.MessageDuration
import ir.talletix.network.model.MessageType
import androidx.compose.runtime.MutableState
import unnamed.pl0

private suspend fun AudioCommandActivity.setMessageColor(
    warningColor: Long,
    message: MutableState<Triple<String, MessageType, MessageDuration>>,
    color: MutableState<pl0>
) {
    // A null message gets pl0.b through the else branch, the same as INFO.
    color.value = when (message.value?.second) {
        MessageType.INFO -> pl0.b
        MessageType.SUCCESS -> pl0.g
        MessageType.ERROR -> pl0.f
        // Only WARNING takes its colour from the caller.
        MessageType.WARNING -> warningColor
        else -> pl0.b
    }.let { pl0(it) }
}

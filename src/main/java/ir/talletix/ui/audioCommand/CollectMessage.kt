/*
 * Shows the pending message for its duration and then hides it. invoke launches this in scope and
 * returns at once. It does nothing when messageState is null. At the end it clears messageState,
 * so the next call is a no-op until a new message is set.
 */
package ir.talletix.ui.audioCommand

import androidx.compose.runtime.MutableState
import ir.talletix.network.model.MessageDuration
import ir.talletix.network.model.MessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CollectMessage(
    private val messageState: MutableState<Triple<String, MessageType, MessageDuration>?>,
    private val scope: CoroutineScope,
    private val visible: MutableState<Boolean>,
) {
    suspend operator fun invoke() {

        messageState.value?.let {
            scope.launch {
                visible.value = true
                // The wait length is taken from the captured message's duration value.
                delay(it.third.value)
                visible.value = false
                messageState.value = null
            }
        }
    }
}

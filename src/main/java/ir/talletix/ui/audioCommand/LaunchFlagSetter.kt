/*
 * Launches a coroutine in scope that passes isListening and true to
 * AudioCommandActivity.setActive; invoke returns without waiting.
 */
package ir.talletix.ui.audioCommand

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LaunchFlagSetter(
    private val scope: CoroutineScope,
    private val isListening: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        scope.launch {
            AudioCommandActivity.setActive(isListening, true)
        }
    }
}

/*
 * Waits 800 ms, then copies clipboardMessage's current value into copiedText; cancelling the
 * coroutine during the wait skips the copy.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun copyAfterDelay(clipboardMessage: MutableState<String>, copiedText: MutableState<String>) {
    delay(800L)
    copiedText.value = clipboardMessage.value
}

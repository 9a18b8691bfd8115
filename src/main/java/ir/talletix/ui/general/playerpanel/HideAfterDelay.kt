/*
 * Waits 2000 ms, then sets visibleByClick to false; cancellation during the wait leaves it
 * unchanged.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun hideAfterDelay(visibleByClick: MutableState<Boolean>) {
    delay(2000L)
    visibleByClick.value = false
}

/*
 * Hides the controls after three seconds unless the calling coroutine is cancelled first.
 */
package ir.talletix.ui.reels

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

internal suspend fun reelsControlsHide(controlsVisible: MutableState<Boolean>) {
    delay(3000L)
    controlsVisible.value = false
}

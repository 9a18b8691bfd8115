package ir.talletix.ui.reels

import kotlinx.coroutines.delay
import unnamed.av3

internal suspend fun reelsControlsHide(controlsVisible: av3<Boolean>) {
    // If cancelled during these three seconds, the controls stay visible.
    delay(3000L)
    controlsVisible.value = false
}

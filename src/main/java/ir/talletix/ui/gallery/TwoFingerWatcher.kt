/*
 * Keeps two shared flags in step with how many pointers are pressed: one for two or more, one for
 * exactly one. Events are read in the Initial pass, before child handlers see them, and the loop
 * runs until the pointer scope is cancelled.
 */
package ir.talletix.ui.gallery

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

class TwoFingerWatcher(
    private val twoFingersDown: MutableState<Boolean>,
    private val oneFingerDown: MutableState<Boolean>
) {
    suspend operator fun PointerInputScope.invoke() {
        detectFingers(twoFingersDown, oneFingerDown)
    }

    private suspend fun PointerInputScope.detectFingers(
        twoFingersDown: MutableState<Boolean>,
        oneFingerDown: MutableState<Boolean>
    ) {
        awaitPointerEventScope {
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Initial)
                // Only changes still pressed count, so lifting one of two fingers gives 1:
                // twoFingersDown turns false and oneFingerDown true.
                val pressedCount = event.changes.count { it.pressed }
                twoFingersDown.value = pressedCount >= 2
                oneFingerDown.value = pressedCount == 1
                if (pressedCount == 0) {
                    twoFingersDown.value = false
                    oneFingerDown.value = false
                }
            }
        }
    }
}

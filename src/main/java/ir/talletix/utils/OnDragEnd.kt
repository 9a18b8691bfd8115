/*
 * Clears the controller's dragging flag after a drag; because it is suspend, it must run in a
 * coroutine.
 */
package ir.talletix.utils

import unnamed.NumberPickerController

internal suspend fun NumberPickerController.onDragEnd() {
    setDragging(false)
}

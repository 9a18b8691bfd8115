package unnamed

import androidx.compose.runtime.mutableStateOf

/** A number picker's drag state: whether the user is dragging it now. */
class NumberPickerController {
    private val dragging = mutableStateOf(false)
    val isDragging: Boolean get() = dragging.value

    fun setDragging(value: Boolean) {
        dragging.value = value
    }
}

package ir.talletix.ui.radio.comment

import androidx.compose.ui.input.pointer.PointerInputScope

// Pointer input handler that ignores every event
object NoOpPointerInputHandler : suspend (PointerInputScope) -> Unit {
    /**
     * Returns at once, so it reads no pointer events and consumes none.
     */
    override suspend fun invoke(scope: PointerInputScope) {
    }
}

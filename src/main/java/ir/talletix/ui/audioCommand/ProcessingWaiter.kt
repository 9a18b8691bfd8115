/*
 * Passes isProcessing and true to AudioCommandActivity.setProcessing, then shows the sheet; show
 * suspends, so invoke must run inside a coroutine.
 */
package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal class ProcessingWaiter(
    private val snackbarHostState: SheetState,
    private val isProcessing: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        AudioCommandActivity.setProcessing(isProcessing, true)
        snackbarHostState.show()
    }
}

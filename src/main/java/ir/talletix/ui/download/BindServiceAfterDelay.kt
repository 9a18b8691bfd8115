/*
 * Pauses 400 ms, binds the service without raising it to foreground priority, then suspends until
 * the sheet finishes hiding before clearing the flag.
 */
package ir.talletix.ui.download

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * Waits briefly, binds the service,
 * then hides the sheet and resets the state.
 */
class BindServiceAfterDelay(
    private val context: Context,
    private val intent: Intent,
    private val connection: ServiceConnection,
    private val sheetState: SheetState,
    private val flag: MutableState<Boolean>
) {
    companion object {
        private const val DISMISS_ANIM_DELAY_MS = 400L
    }
    suspend operator fun invoke() {
        kotlinx.coroutines.delay(DISMISS_ANIM_DELAY_MS)
        context.bindService(intent, connection, Context.BIND_NOT_FOREGROUND)
        sheetState.hide()
        // The flag is cleared only after hide() returns, so it stays true for the whole hide
        // animation.
        flag.value = false
    }
}

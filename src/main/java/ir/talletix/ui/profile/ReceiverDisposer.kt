/*
 * Unregisters the SMS receiver when its disposable effect ends, ignoring any failure while
 * unregistering.
 */
package ir.talletix.ui.profile

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

class ReceiverDisposer(
    private val context: Context,
    private val receiver: SmsReceiver
) : DisposableEffectResult {
    override fun dispose() {
        runCatching { context.unregisterReceiver(receiver) }
    }
}

/*
 * A suspend block that sets the given state to true as soon as it runs. The scope passed in is not
 * used.
 */
package ir.talletix.ui.landing

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ShowDelayedSetTrue(private val state: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.value = true
    }
}

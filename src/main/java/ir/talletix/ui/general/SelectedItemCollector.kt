/*
 * A flow collector that writes each emitted string into a Compose state, so readers of that state
 * see the latest value.
 */
package ir.talletix.ui.general

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedItemCollector(private val selected: MutableState<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        selected.value = value
    }
}

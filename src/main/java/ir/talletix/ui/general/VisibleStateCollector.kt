/*
 * A flow collector that stores each emitted Boolean in a Compose state; collectVisibleState uses
 * it for pager scrolling.
 */
package ir.talletix.ui.general

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class VisibleStateCollector(private val visible: MutableState<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        visible.value = value
    }
}

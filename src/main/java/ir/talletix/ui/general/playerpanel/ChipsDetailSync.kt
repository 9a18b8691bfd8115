package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableState
import ir.talletix.network.model.DetailModel

/**
 * Copies the model into the detail state.
 */
class ChipsDetailSync(
    private val model: DetailModel,
    private val state: MutableState<DetailModel?>
) {
    /**
     * Replaces the whole state value, so any earlier edits to it are dropped.
     */
    operator fun invoke() {
        state.value = model
    }
}

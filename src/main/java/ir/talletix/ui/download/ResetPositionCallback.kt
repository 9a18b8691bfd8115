package ir.talletix.ui.download

import ir.talletix.network.model.DetailModel

/**
 * Lambda: resets the current position to 0 then invokes the selected callback.
 */
class ResetPositionCallback(
    private val model: DetailModel,
    private val onSelected: (DetailModel) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Mutates the shared model in place before onSelected receives it.
        model.currentPosition = 0
        onSelected(model)
    }
}

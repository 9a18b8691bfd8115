/*
 * Keeps subtitle loading and the published detail in step with the player's current item index.
 */
package ir.talletix.ui.general.playerpanel

import ir.talletix.network.model.DetailModel
import ir.talletix.ui.landing.LandingViewModel
import unnamed.PlayerState

/**
 * Loads SRT and updates position.
 */
class PlayerSrtSync(
    private val model: DetailModel,
    private val viewModel: LandingViewModel,
    private val player: PlayerState
) {
    operator fun invoke() {

        // A non-empty srtLink on the current item is loaded; a missing item or a null or empty
        // link clears quickActionSource instead.
        if (!model.items?.getOrNull(player.position)?.srtLink.isNullOrEmpty())
            viewModel.loadSrtLink(
                model.items?.getOrNull(player.position)?.srtLink ?: ""
            )
        else
            viewModel.quickActionSource.value = null
        // Only a changed index publishes a copy; for example, a player at 3 with currentPosition 2
        // emits a copy whose currentPosition is 3.
        if (player.position != model.currentPosition) {
            viewModel.detailFlow.value = model.copy(
                currentPosition = player.position
            )
        }
    }
}

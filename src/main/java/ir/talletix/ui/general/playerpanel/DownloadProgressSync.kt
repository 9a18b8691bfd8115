/*
 * Pushes the download percentage for the item at the player's position into the progress state,
 * and marks that item as downloaded once it reaches 100.
 */
package ir.talletix.ui.general.playerpanel

import ir.talletix.database.model.DownloadEntity
import ir.talletix.network.model.DetailModel
import unnamed.PlayerState

/**
 * Sets the download progress of the current item; a finished download marks the item as downloaded.
 */
class DownloadProgressSync(
    private val download: Pair<Int, DownloadEntity>?,
    private val model: DetailModel,
    private val player: PlayerState,
    private val progressState: PlayerState
) {
    operator fun invoke() {

        // Progress is shown only when the download id matches the current item's fileKey, so 100
        // reported for another file gives 0 here; a null download gives 0 as well.
        progressState.setProgress(
            if (download?.second?.id == model.items?.getOrNull(player.position)?.fileKey) {
                val progressValue = download?.first ?: 0
                // This changes the shared item object in place rather than making a copy of the
                // model.
                if (progressValue == 100) model.items?.getOrNull(player.position)?.downloaded = true
                progressValue
            } else {
                0
            }
        )
    }
}

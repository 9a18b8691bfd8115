/*
 * Fetches the detail for the view model's url and stores it in detailState after the database
 * repository's play-record update. The constructor's channel ID and title are used only when the
 * fetched item lacks its own.
 */
package ir.talletix.ui.detail

import kotlinx.coroutines.flow.collectLatest
import unnamed.Resource

internal class DetailLoader(
    private val model: MediaDetailViewModel,
    private val channelID: String,
    private val chTitle: String,
) {
    suspend fun run() {
        model.repository.fetchMediaDetail(model.url).collectLatest {
            when (it) {
                is Resource.Success -> {
                    // A success without data is skipped, and detailState keeps its previous value.
                    val item = it.data ?: return@collectLatest
                    model.detailState.value = model.databaseRepository.updatePlayRecords(
                        item,
                        item.channelID ?: channelID,
                        item.chTitle ?: chTitle
                    )
                }

                else -> {}
            }
        }
    }
}

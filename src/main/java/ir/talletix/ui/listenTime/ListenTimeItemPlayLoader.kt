/*
 * Fetches the stored detail for one item id and publishes it to the view model's item-play flow.
 */
package ir.talletix.ui.listenTime

import ir.talletix.network.model.DetailModel

class ListenTimeItemPlayLoader(
    private val viewModel: ListenTimeViewModel,
    private val itemId: String
) {
    suspend fun load() {
        val detail: DetailModel? = viewModel.databaseRepository.playDatabase.getDetailByItemId(itemId)
        // When no row matches, null is published, replacing any earlier detail.
        viewModel.itemPlayFlow.value = detail
    }
}

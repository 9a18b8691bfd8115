package ir.talletix.ui.listenTime

/**
 * Loads saved listen-time rows and updates the view model's flows.
 */
class ListenTimeLoader(private val viewModel: ListenTimeViewModel) {
    suspend fun load() {
        val items = viewModel.databaseRepository.getListenTimeFromDateAndPageId()
        // Both flows receive the identical loaded list, listenTimes first, then timeItems.
        viewModel.listenTimes.value = items
        viewModel.timeItems.value = items
    }
}

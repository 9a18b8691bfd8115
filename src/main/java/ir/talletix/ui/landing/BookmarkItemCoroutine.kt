/*
 * Sends a bookmark change for the id, "0" when the flag is true and "1" otherwise, and passes each
 * emitted result on for handling.
 */
package ir.talletix.ui.landing

import kotlinx.coroutines.flow.collectLatest

suspend fun bookmarkItem(
    viewModel: LandingViewModel,
    id: String,
    it: Boolean,
    isDetailItem: Boolean,
    itemId: String
) {
    viewModel.infoRepository.bookmark(id, if (it) "0" else "1").collectLatest {
        handleBookmarkResult(viewModel, isDetailItem, itemId, it)
    }
}

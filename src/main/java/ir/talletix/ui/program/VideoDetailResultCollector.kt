/*
 * Publishes a successful media-detail payload to videoDetailState and ignores loading and error
 * results, so the detail shown last stays in place.
 */
package ir.talletix.ui.program

import ir.talletix.network.model.DetailModel
import kotlinx.coroutines.flow.update
import unnamed.Resource

class VideoDetailResultCollector(
    private val viewModel: ProgramDetailViewModel
) {
    suspend fun emit(value: Resource<DetailModel>) {
        when (value) {
            is Resource.Loading -> return
            is Resource.Success -> {
                viewModel.videoDetailState.update { value.data }
            }
            is Resource.Error -> return
        }
    }
}

package ir.talletix.ui.program

import ir.talletix.network.model.DetailModel
import kotlinx.coroutines.flow.update
import unnamed.ApiResult

class VideoDetailResultCollector(
    private val viewModel: ProgramDetailViewModel
) {
    suspend fun emit(value: ApiResult<DetailModel>) {
        when (value) {
            is ApiResult.Loading -> return
            is ApiResult.Success -> {
                // Only a success replaces videoDetailState, with data as given; other results keep
                // it.
                viewModel.videoDetailState.update { value.data }
            }
            is ApiResult.Error -> return
        }
    }
}

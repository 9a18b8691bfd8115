package ir.talletix.ui.program

import ir.talletix.network.model.FollowResponseModel
import kotlinx.coroutines.flow.update
import unnamed.ApiResult

class FollowProgramResultCollector(
    private val viewModel: ProgramDetailViewModel
) {
    /**
     * Only a success changes followState; loading and error keep the previous value.
     */
    suspend fun emit(value: ApiResult<FollowResponseModel>) {
    when (value) {
        is ApiResult.Loading -> Unit
            is ApiResult.Success -> {
        viewModel.followState.update { value.data }
        }

        is ApiResult.Error -> Unit
    }
    }
}

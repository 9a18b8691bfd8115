/*
 * Copies a successful follow response into the view model's followState, while loading and error
 * results leave that state as it was.
 */
package ir.talletix.ui.program

import ir.talletix.network.model.FollowResponseModel
import kotlinx.coroutines.flow.update
import unnamed.Resource

class FollowProgramResultCollector(
    private val viewModel: ProgramDetailViewModel
) {
    suspend fun emit(value: Resource<FollowResponseModel>) {
    when (value) {
        is Resource.Loading -> Unit
            is Resource.Success -> {
        // The state is replaced with value.data as given, so a null payload clears it.
        viewModel.followState.update { value.data }
        }

        is Resource.Error -> Unit
    }
    }
}

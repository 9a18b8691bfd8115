/*
 * Stores the payload of a successful follow response in followState, and loading or error results
 * leave that state unchanged.
 */
package ir.talletix.ui.serial

import ir.talletix.network.model.FollowResponseModel
import kotlinx.coroutines.flow.update
import unnamed.Resource

fun SerialDetailViewModel.handleFollowResponse(response: Resource<FollowResponseModel?>) {
    if (response is Resource.Success) {
        followState.update { response.data }
    }
}

/*
 * Sends a follow or unfollow request for a serial and hands every emitted response to
 * handleFollowResponse.
 */
package ir.talletix.ui.serial

import kotlinx.coroutines.flow.collectLatest

suspend fun SerialDetailViewModel.followSerialRequest(serialId: String, follow: Boolean) {
    // A true follow argument sends state "0" and false sends "1".
    val state = if (follow) "0" else "1"
    apiRepository.followSerial(serialId, state).collectLatest { response ->
        handleFollowResponse(response)
    }
}

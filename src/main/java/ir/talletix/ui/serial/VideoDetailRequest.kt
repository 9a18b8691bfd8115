/*
 * Requests media detail for a video id and passes each emitted result to handleVideoDetail.
 */
package ir.talletix.ui.serial

import kotlinx.coroutines.flow.collectLatest

suspend fun SerialDetailViewModel.requestVideoDetail(videoId: String) {
    apiRepository.fetchMediaDetail(videoId).collectLatest { result ->
        handleVideoDetail(result)
    }
}

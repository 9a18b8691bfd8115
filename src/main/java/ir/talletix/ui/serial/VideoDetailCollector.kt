/*
 * Publishes the detail from a successful video-detail result to detailState, and other results are
 * ignored.
 */
package ir.talletix.ui.serial

import ir.talletix.network.model.DetailModel
import kotlinx.coroutines.flow.update
import unnamed.Resource

fun SerialDetailViewModel.handleVideoDetail(result: Resource<DetailModel?>) {
    if (result is Resource.Success) {
        detailState.update { result.data }
    }
}

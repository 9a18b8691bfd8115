/*
 * Fetches media detail for one video id and hands each emitted result to a new
 * VideoDetailResultCollector. collectLatest cancels the handling of a result once a newer one
 * arrives.
 */
package ir.talletix.ui.program

import kotlinx.coroutines.flow.collectLatest

class VideoDetailJob(private val viewModel: ProgramDetailViewModel, private val videoId: String) {
    suspend fun run() {
        viewModel.apiRepository
            .fetchMediaDetail(videoId)
            .collectLatest {
                VideoDetailResultCollector(viewModel).emit(it)
            }
    }
}

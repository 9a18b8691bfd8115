/*
 * Sends a follow request for one program and hands each result from the repository flow to a new
 * FollowProgramResultCollector; isFollow true sends "0" and false sends "1".
 */
package ir.talletix.ui.program

import kotlinx.coroutines.flow.collectLatest

class FollowProgramJob(private val viewModel: ProgramDetailViewModel, private val programId: String, private val isFollow: Boolean) {
        suspend fun run() {
        viewModel.apiRepository
            .followProgram(programId, if (isFollow) "0" else "1")
            .collectLatest { result -> FollowProgramResultCollector(viewModel).emit(result) }
    }
}

/*
 * Loads one program's detail for the view model. When the device is online it collects the remote
 * detail flow through ProgramDetailResultCollector. Otherwise it reads the copy stored in the
 * local database and publishes it to programHomeState.
 */
package ir.talletix.ui.program

import ir.talletix.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import unnamed.isInternetConnected

class ProgramDetailJob(private val viewModel: ProgramDetailViewModel) {
    suspend fun run() {
        val programId = viewModel.programId
        val context = viewModel.context
        when {
            context.isInternetConnected -> {
                viewModel.apiRepository
                    .getProgramDetail(context.getString(R.string.program_detail), programId)
                    .collectLatest { result ->
                        ProgramDetailResultCollector(viewModel).emit(result)
                    }
            }
            else-> {
                // A program that was never stored gives null, which clears programHomeState.
                val storedProgram = viewModel.databaseRepository.listenHelper.getProgram(programId)?.toProgramHomeModel()
                viewModel.programHomeState.update { storedProgram }
            }
        }
    }
}

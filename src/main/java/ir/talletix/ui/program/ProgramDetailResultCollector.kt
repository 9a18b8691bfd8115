/*
 * Turns each program-detail result into UI state and an offline cache entry. A success is
 * published to programHomeState with an address built from the program_detail string and the
 * program id, then saved as a ProgramEntity. An error publishes the stored copy instead, and
 * loading changes nothing. Before saving, the fetched model is also changed in place, so its id
 * and address match what was shown.
 */
package ir.talletix.ui.program

import com.google.gson.Gson
import ir.talletix.R
import ir.talletix.database.model.ProgramEntity
import ir.talletix.network.model.ProgramHomeModel
import kotlinx.coroutines.flow.update
import unnamed.Resource

class ProgramDetailResultCollector(
    private val viewModel: ProgramDetailViewModel
) {
    suspend fun emit(value: Resource<ProgramHomeModel>) {
        when (value) {
            is Resource.Loading -> return
            is Resource.Success -> {
                val program = value.data
                viewModel.programHomeState.update {
                    // Example: if program_detail resolves to text B and programId is 42, the
                    // address becomes B?m=42. The copy means the published object does not see the
                    // in-place edits made below.
                    program?.copy(programAddress = viewModel.context.getString(R.string.program_detail) + "?m=${viewModel.programId}")
                }
                // A null payload has already cleared programHomeState above, but it stops here so
                // nothing is written to the database.
                program ?: return
                // The id comes from the view model, not from the response, so the saved programId
                // and id fields equal the id that is later passed to getProgram.
                program.programId = viewModel.programId
                program.programAddress = viewModel.context.getString(R.string.program_detail) + "?m=${viewModel.programId}"
                // Store the fetched program so it can be shown when offline
                viewModel.databaseRepository.listenHelper.programDao.insert(
                    ProgramEntity(
                        programId = program.programId.orEmpty(),
                        addedTime = System.currentTimeMillis(),
                        channelId = program.channelId.orEmpty(),
                        name = program.programName.orEmpty(),
                        image = program.imageUrl.orEmpty(),
                        videoUrl = program.videoUrl.orEmpty(),
                        abst = program.abst.orEmpty(),
                        playCount = program.playCount.orEmpty(),
                        downloadCount = program.downloadCount.orEmpty(),
                        isFollowed = program.isFollowed.orEmpty(),
                        followUrl = program.followUrl.orEmpty(),
                        subscribeUrl = program.subscribeUrl.orEmpty(),
                        createShortcut = program.createShortcut.orEmpty(),
                        likeCount = program.likeCnt.orEmpty(),
                        likeUrl = program.likeUrl.orEmpty(),
                        dislikeCnt = program.dislikeCnt.orEmpty(),
                        dislikeUrl = program.dislikeUrl.orEmpty(),
                        isLiked = program.isliked.orEmpty(),
                        isDisliked = program.isdisliked.orEmpty(),
                        commentCnt = program.commentCnt.orEmpty(),
                        commentUrl = program.commentURL.orEmpty(),
                        fileSendUrl = program.fileSendUrl.orEmpty(),
                        id = program.programId.orEmpty(),
                        programAddress = program.programAddress.orEmpty(),
                        nextProgramStartTime = program.nextProgramStartTime.orEmpty(),
                        shareLink = program.shareLink.orEmpty(),
                        hourOfPublish = program.hourOfPublish.orEmpty(),
                        publishDay = program.publishDay.orEmpty(),
                        duration = program.duration.orEmpty(),
                        tabs = runCatching { Gson().toJson(program.tabs) }.getOrDefault("")
                    )
                )
            }
            is Resource.Error -> {
                // Fall back to the locally stored program
                val storedProgram = viewModel.databaseRepository.listenHelper.getProgram(viewModel.programId)?.toProgramHomeModel()
                // If the request fails and no program is stored, programHomeState becomes null.
                viewModel.programHomeState.update { storedProgram }
            }
        }
    }
}

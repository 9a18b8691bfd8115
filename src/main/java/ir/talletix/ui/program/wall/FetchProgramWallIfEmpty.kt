/*
 * Asks the view model for a program's wall only when the id is non-empty and no items are cached
 * for it.
 */
package ir.talletix.ui.program.wall

import ir.talletix.network.model.ProgramWallDetailModel

import androidx.compose.runtime.State

/**
 * Fetch program wall if missing data.
 */
fun fetchProgramWallIfEmpty(
    programId: String,
    viewModel: ProgramWallViewModel,
    programMap: State<Map<String, List<ProgramWallDetailModel>>>
) {
    if (programId.isNotEmpty() &&
        programMap.value[programId].isNullOrEmpty()
    ) {
        viewModel.getProgramWall(programId, true)
    }
}

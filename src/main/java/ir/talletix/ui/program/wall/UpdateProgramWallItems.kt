/*
 * Copies a program's cached wall list into the items state only when the map has an entry for that
 * id.
 */
package ir.talletix.ui.program.wall

import ir.talletix.network.model.ProgramWallDetailModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Update items list for program when new data arrives.
 */
fun updateProgramWallItems(
    programId: String,
    programMap: State<Map<String, List<ProgramWallDetailModel>>>,
    items: MutableState<List<ProgramWallDetailModel>>
) {
    // An absent id leaves items untouched; an empty list still replaces them.
    if (programMap.value[programId] != null) {
        items.value = programMap.value[programId] ?: ArrayList()
    }
}

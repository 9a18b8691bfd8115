/*
 * Appends the state's details to the snapshot list, pausing before each.
 */
package ir.talletix.ui.download

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ir.talletix.network.model.DetailModel
import kotlinx.coroutines.delay

suspend fun addDetailsWithDelay(
    details: MutableState<List<DetailModel>?>,
    snapshotList: SnapshotStateList<DetailModel>
) {
    // A null list adds nothing.
    val det = details.value ?: return

    // Index i waits i times 10 ms, so three items take 30 ms.
    det.mapIndexed { index, detailModel ->
        delay(index * 10L)
        snapshotList.add(detailModel)
    }
}

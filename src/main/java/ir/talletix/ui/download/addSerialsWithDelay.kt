/*
 * Appends the state's serials to the snapshot list, pausing before each.
 */
package ir.talletix.ui.download

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import ir.talletix.network.model.SerialModel
import kotlinx.coroutines.delay

suspend fun addSerialsWithDelay(
    details: State<List<SerialModel>?>,
    snapshotList: SnapshotStateList<SerialModel>
) {
    // A null list adds nothing.
    val sr = details.value ?: return

    // The pauses grow by 10 ms per index: 0, 10, then 20 ms.
    sr.mapIndexed { index, serialModel ->
        delay(index * 10L)
        snapshotList.add(serialModel)
    }
}

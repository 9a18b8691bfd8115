/*
 * Wraps a preferences flow so each snapshot reaches downstream as the kids lock key's boolean;
 * collecting the wrapper collects upstream through KidsLockStateCollector.
 */
package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

// Maps each preferences snapshot to whether the kids lock is set.
fun kidsLockStateMap(upstream: Flow<Preferences>): Flow<Boolean> = object : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(KidsLockStateCollector(collector))
    }
}

class KidsLockStateCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key yields null, so the comparison emits false rather than null.
        downstream.emit(value[MyMainPreferencesRepository.kidsLockKey] == true)
    }
}

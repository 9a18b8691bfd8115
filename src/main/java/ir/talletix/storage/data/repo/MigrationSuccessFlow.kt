/*
 * Turns each upstream Preferences snapshot into its migration-success value, or null when that key
 * is unset.
 */
package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class MigrationSuccessFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean?> {
    override suspend fun collect(
        collector: FlowCollector<Boolean?>
    ) {
        // Each collect restarts upstream; values pass one-for-one, and repeats are not removed.
        upstream.collect { preferences ->
            collector.emit(preferences[MyMainPreferencesRepository.migrationSuccessKey])
        }
    }
}

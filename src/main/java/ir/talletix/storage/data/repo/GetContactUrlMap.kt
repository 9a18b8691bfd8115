/*
 * Maps each stored settings snapshot to its contact URL, or null when unset.
 */
package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class GetContactUrlMap(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect call collects upstream anew; nothing is cached between collectors.
        upstream.collect { value ->
            collector.emit(value[MyMainPreferencesRepository.contactUrlKey])
        }
    }
}

/*
 * Maps each Preferences snapshot from upstream to the stored city string. Every collect call
 * re-collects upstream through a Collector that forwards one string per snapshot.
 */
package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class OghatCityFlow(
    private val upstream: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key becomes an empty string, so downstream never receives null.
            downstream.emit(value[MyMainPreferencesRepository.oghatCityKey].orEmpty())
        }
    }
}

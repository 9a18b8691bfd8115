/*
 * Maps each Preferences snapshot from upstream to the stored city longitude. Every collect call
 * re-collects upstream through a Collector that emits one Float per snapshot.
 */
package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class OghatCityLongFlow(
    private val upstream: Flow<Preferences>
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<Float>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key becomes 0f, the same default OghatCityLatFlow uses, so an unset city
            // reads as 0, 0.
            downstream.emit(value[MyMainPreferencesRepository.oghatCityLongKey] ?: 0f)
        }
    }
}

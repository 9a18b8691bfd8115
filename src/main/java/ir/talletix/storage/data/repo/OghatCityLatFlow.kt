/*
 * Maps each Preferences snapshot from upstream to the stored city latitude. Every collect call
 * re-collects upstream through a Collector that emits one Float per snapshot.
 */
package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class OghatCityLatFlow(
    private val upstream: Flow<Preferences>
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<Float>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key becomes 0f, which downstream cannot tell apart from a stored latitude
            // of zero.
            downstream.emit(value[MyMainPreferencesRepository.oghatCityLatKey] ?: 0f)
        }
    }
}

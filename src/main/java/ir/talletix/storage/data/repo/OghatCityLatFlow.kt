package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.PreferenceReader

/**
 * Emits one Float per upstream reader, read under oghatCityLatKey, in upstream order.
 */
class OghatCityLatFlow(
    private val upstream: Flow<PreferenceReader>
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<Float>
    ) : FlowCollector<PreferenceReader> {
        override suspend fun emit(value: PreferenceReader) {
            // Unchanged values are emitted again; duplicates are not filtered.
            downstream.emit(value.read(MyMainPreferencesRepository.oghatCityLatKey))
        }
    }
}

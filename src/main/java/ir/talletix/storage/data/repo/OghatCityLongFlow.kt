package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.PreferenceReader

/**
 * Each collect re-collects upstream and emits the oghatCityLongKey value per reader, in order.
 */
class OghatCityLongFlow(
    private val upstream: Flow<PreferenceReader>
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<Float>
    ) : FlowCollector<PreferenceReader> {
        override suspend fun emit(value: PreferenceReader) {
            // Runs in the caller's coroutine; a slow downstream pauses upstream.
            downstream.emit(value.read(MyMainPreferencesRepository.oghatCityLongKey))
        }
    }
}

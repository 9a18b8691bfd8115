package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.FlowCollector

class MyMainPreferencesRepositoryGetReferrerIdCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<PreferenceReader> {
    /**
     * Each reader yields exactly one referrerId string, and this suspends until downstream has
     * handled it.
     */
    override suspend fun emit(value: PreferenceReader) {
        downstream.emit(value.read(MyMainPreferencesRepository.referrerId))
    }
}

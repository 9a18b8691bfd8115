package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one String per upstream reader, read under MyMainPreferencesRepository.radioList, with no
 * buffering between upstream and collector.
 */
class MyMainPreferencesRepositoryGetRadioListFlow(private val upstream: Flow<PreferenceReader>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value: PreferenceReader ->
            collector.emit(value.read(MyMainPreferencesRepository.radioList))
        }
    }
}

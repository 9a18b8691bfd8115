package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream reader to one String, the value stored under
 * MyMainPreferencesRepository.clearMessage, in upstream order.
 */
class MyMainPreferencesRepositoryGetRadioLinkFlow(private val upstream: Flow<PreferenceReader>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value: PreferenceReader ->
            collector.emit(value.read(MyMainPreferencesRepository.clearMessage))
        }
    }
}

package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream reader to one String, the value stored under
 * MyMainPreferencesRepository.radioLinkKey, in upstream order.
 */
class MyMainPreferencesRepositoryGetRadioLinkFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value: Preferences ->
            collector.emit(value[MyMainPreferencesRepository.radioLinkKey].orEmpty())
        }
    }
}

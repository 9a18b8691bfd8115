package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one String per upstream reader, read under MyMainPreferencesRepository.radioListKey, with no
 * buffering between upstream and collector.
 */
class MyMainPreferencesRepositoryGetRadioListFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value: Preferences ->
            collector.emit(value[MyMainPreferencesRepository.radioListKey].orEmpty())
        }
    }
}

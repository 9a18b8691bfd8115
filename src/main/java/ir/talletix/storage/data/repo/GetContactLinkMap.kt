package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class GetContactLinkMap(private val a: Flow<Preferences>) : Flow<String?>
{
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Emits once per settings value upstream; null when the contact link key is unset.
        a.collect { value ->
            collector.emit(value[MyMainPreferencesRepository.contactLinkKey])
        }
    }
}

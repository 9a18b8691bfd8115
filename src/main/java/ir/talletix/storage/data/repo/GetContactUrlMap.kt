package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ISettings

internal class GetContactUrlMap(private val a: Flow<ISettings>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Emits once per settings value upstream; null when the contact URL key is unset.
        a.collect { value ->
            collector.emit(value.get(MyMainPreferencesRepository.contactUrlKey))
        }
    }
}

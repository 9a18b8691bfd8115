package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.FlowCollector
import unnamed.PreferenceReader

class SubscribeListCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as PreferenceReader
        // A missing subscribe-list value is emitted as an empty string, never as null.
        collector.emit(prefs.getString(MyMainPreferencesRepository.SUBSCRIBE_LIST_KEY).orEmpty())
    }
}

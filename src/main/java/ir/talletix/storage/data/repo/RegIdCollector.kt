package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class RegIdCollector<T>(private val collector: FlowCollector<String?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: an upstream value that is not a Preferences throws
        // ClassCastException here.
        val prefs = value as Preferences
        // The stored value is passed on as is, without a default for a missing key.
        collector.emit(prefs[MyMainPreferencesRepository.regIdKey])
    }
}

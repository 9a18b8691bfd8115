/*
 * Casts each upstream value to Preferences and emits its searchUrlKey entry, or an empty string
 * when the key is missing.
 */
package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class SearchUrlCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        collector.emit(prefs[MyMainPreferencesRepository.searchUrlKey].orEmpty())
    }
}

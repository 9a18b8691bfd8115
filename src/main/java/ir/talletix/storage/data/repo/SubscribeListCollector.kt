/*
 * Emits the string stored under subscribeListKey for each upstream Preferences snapshot; a missing
 * key yields an empty string, never null.
 */
package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class SubscribeListCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        collector.emit(prefs[MyMainPreferencesRepository.subscribeListKey].orEmpty())
    }
}

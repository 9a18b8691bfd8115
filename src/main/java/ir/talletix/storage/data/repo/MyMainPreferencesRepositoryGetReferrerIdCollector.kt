/*
 * Converts each Preferences value it receives into the referrer id string and passes it straight
 * on to the wrapped downstream collector.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MyMainPreferencesRepositoryGetReferrerIdCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key is sent downstream as an empty string, never as null.
        downstream.emit(value[MyMainPreferencesRepository.referrerIdKey].orEmpty())
    }
}

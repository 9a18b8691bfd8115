/*
 * Maps each stored settings snapshot to the value under addNewPlaylistKey, never null.
 */
package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

internal class GetFavListFlowMap(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // A missing key becomes an empty string, indistinguishable from a stored empty value.
        upstream.collect { value ->
            collector.emit(value[MyMainPreferencesRepository.addNewPlaylistKey] ?: "")
        }
    }
}

/*
 * Turns each preferences snapshot into one string by collecting upstream through
 * SearchUrlCollector, which handles the key lookup.
 */
package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class SearchUrlFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SearchUrlCollector(collector))
    }
}

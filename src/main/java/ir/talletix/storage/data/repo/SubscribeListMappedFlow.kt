/*
 * Adapts a stored-preferences flow into a string flow; each collect call starts its own upstream
 * collection through SubscribeListCollector.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeListMappedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SubscribeListCollector(collector))
    }
}

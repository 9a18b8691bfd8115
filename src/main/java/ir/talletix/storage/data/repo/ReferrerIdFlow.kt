package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Maps each preferences snapshot of [upstream] to the referrer id through [ReferrerIdCollector].
 */
class ReferrerIdFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    /**
     * Each collection wraps its own downstream collector, so concurrent collectors never share
     * mapping state.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(MyMainPreferencesRepositoryGetReferrerIdCollector(collector))
    }
}

/*
 * Wraps a preferences flow so each snapshot reaches downstream as the raw landing link value;
 * collecting the wrapper collects upstream through LandingLinkCollector.
 */
package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

// Maps each preferences snapshot to the stored landing link.
fun landingLinkMap(upstream: Flow<Preferences>): Flow<Any?> = object : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LandingLinkCollector(collector))
    }
}

class LandingLinkCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key is emitted as null, which the Any? element type allows.
        downstream.emit(value[MyMainPreferencesRepository.landingLinkKey])
    }
}

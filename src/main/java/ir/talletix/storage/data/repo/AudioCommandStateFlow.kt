/*
 * Exposes the audio command flag as a Boolean flow, with one flag per source snapshot, adapted
 * through AudioCommandCollector on each collect call.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioCommandStateFlow(
    private val source: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        source.collect(AudioCommandCollector(collector))
    }
}

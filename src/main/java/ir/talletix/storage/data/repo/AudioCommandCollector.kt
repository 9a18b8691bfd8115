/*
 * Turns each preferences snapshot into the audio command flag.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AudioCommandCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Comparing with true turns a missing key into false, so collectors never receive null.
        collector.emit(
            value[MyMainPreferencesRepository.audioCommandKey] == true
        )
    }
}

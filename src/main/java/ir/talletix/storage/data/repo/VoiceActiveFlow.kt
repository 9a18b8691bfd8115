/*
 * Turns each upstream Preferences snapshot into its voice-active string, or null when that key is
 * unset.
 */
package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class VoiceActiveFlow(
    private val upstream: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(
        collector: FlowCollector<String?>
    ) {
        // Each collect restarts upstream, and upstream errors reach the collector unhandled here.
        upstream.collect { preferences ->
            collector.emit(preferences[MyMainPreferencesRepository.voiceActiveKey])
        }
    }
}

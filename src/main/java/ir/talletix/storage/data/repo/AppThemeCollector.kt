/*
 * Maps each preferences snapshot to its stored theme string, and passes null downstream when the
 * theme key is absent.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AppThemeCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[MyMainPreferencesRepository.themeKey]
        )
    }
}

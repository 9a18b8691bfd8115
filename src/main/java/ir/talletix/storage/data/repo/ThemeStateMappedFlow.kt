/*
 * Maps each stored preferences snapshot to a ThemeMode, emitting one value downstream per upstream
 * emission in the same order; nothing is cached between separate collect calls.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import ir.talletix.network.model.ThemeMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThemeStateMappedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<ThemeMode> {
    override suspend fun collect(collector: FlowCollector<ThemeMode>) {
        upstream.collect(object : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val preferences = value
                // A missing key, as in an empty preferences snapshot, falls back to "light" before
                // conversion.
                val themeValue = preferences[MyMainPreferencesRepository.themeKey] ?: "light"
                val theme = ThemeMode.fromValue(themeValue)
                collector.emit(theme)
            }
        })
    }
}

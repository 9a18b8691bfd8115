/*
 * Exposes the theme value as a flow of its own: each collect call collects the source anew and
 * adapts it through AppThemeCollector.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppThemeFlow(
    private val source: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(
        collector: FlowCollector<String?>
    ) {
        source.collect(AppThemeCollector(collector))
    }
}

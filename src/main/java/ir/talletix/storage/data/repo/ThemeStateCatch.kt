package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * RepoCatch for ThemeState flows, catching IOExceptions and emitting empty preferences.
 */
suspend fun FlowCollector<Preferences>.repoCatchThemeState(cause: Throwable) {
    if (cause is IOException) {
        // Emit empty preferences on IO errors
        emit(emptyPreferences())
    } else {
        // Non-IO exceptions propagate unchanged. Only IO failures become an empty-preferences
        // emission.
        throw cause
    }
}

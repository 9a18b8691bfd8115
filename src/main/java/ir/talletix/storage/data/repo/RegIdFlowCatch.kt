package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException

/**
 * Replaces an [IOException] while reading preferences with an empty snapshot; anything else is rethrown.
 */
internal suspend fun FlowCollector<Preferences>.handleRegIdError(cause: Throwable) {
    // The flow then completes normally after an I/O failure instead of ending with the exception.
    if (cause is IOException) emit(emptyPreferences())
    else throw cause
}

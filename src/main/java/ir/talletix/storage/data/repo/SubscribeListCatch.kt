package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * RepoCatch for SubscribeList flows, catching IOExceptions and emitting empty preferences.
 */
suspend fun FlowCollector<Preferences>.repoCatchSubscribeList(cause: Throwable) {
    if (cause is IOException) {
        // Emit empty preferences on IO errors
        emit(emptyPreferences())
    } else {
        // Only IOException is recovered. Any other failure is rethrown so callers still see it.
        throw cause
    }
}

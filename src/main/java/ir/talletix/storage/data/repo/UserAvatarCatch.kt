package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * RepoCatch for UserAvatar flows, catching IOExceptions and emitting empty preferences.
 */
suspend fun FlowCollector<Preferences>.repoCatchUserAvatar(cause: Throwable) {
    if (cause is IOException) {
        // Emit empty preferences on IO errors
        emit(emptyPreferences())
    } else {
        // Anything but an IOException is rethrown, so only read failures are masked as empty data.
        throw cause
    }
}

package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun FlowCollector<Preferences>.handleUsernameFlowError(t: Throwable) {
    // A read failure falls back to empty preferences; any other error is rethrown.
    when (t) {
        is IOException -> {
            // Emitting here gives downstream collectors a substitute snapshot instead of the
            // failure.
            emit(emptyPreferences())
        }

        else -> throw t
    }
}

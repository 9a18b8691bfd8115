package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences

/**
 * CancellationException is not an IOException, so coroutine cancellation still propagates through
 * the else branch.
 */
internal suspend fun FlowCollector<Preferences>.handleVoiceActiveFlowError(t: Throwable) {
    // A read failure falls back to empty preferences; any other error is rethrown.
    when (t) {
        is IOException -> {
            emit(emptyPreferences())
        }

        else -> throw t
    }
}

package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import unnamed.EmptyPreferenceFactory
import unnamed.PreferenceReader

internal suspend fun FlowCollector<PreferenceReader>.handleUsernameFlowError(t: Throwable) {
    // A read failure falls back to empty preferences; any other error is rethrown.
    when (t) {
        is IOException -> {
            // Emitting here gives downstream collectors a substitute snapshot instead of the
            // failure.
            emit(EmptyPreferenceFactory.create())
        }

        else -> throw t
    }
}

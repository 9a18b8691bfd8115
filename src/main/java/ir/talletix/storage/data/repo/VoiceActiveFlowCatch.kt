package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import unnamed.EmptyPreferenceFactory
import unnamed.PreferenceReader

/**
 * CancellationException is not an IOException, so coroutine cancellation still propagates through
 * the else branch.
 */
internal suspend fun FlowCollector<PreferenceReader>.handleVoiceActiveFlowError(t: Throwable) {
    // A read failure falls back to empty preferences; any other error is rethrown.
    when (t) {
        is IOException -> {
            emit(EmptyPreferenceFactory.create())
        }

        else -> throw t
    }
}

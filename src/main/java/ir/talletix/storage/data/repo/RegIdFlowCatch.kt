package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.FlowCollector
import unnamed.PreferenceReader
import unnamed.emptyPreferenceReader
import java.io.IOException

/**
 * Replaces an [IOException] while reading preferences with an empty snapshot; anything else is rethrown.
 */
internal suspend fun FlowCollector<PreferenceReader>.handleRegIdError(cause: Throwable) {
    // The flow then completes normally after an I/O failure instead of ending with the exception.
    if (cause is IOException) emit(emptyPreferenceReader())
    else throw cause
}

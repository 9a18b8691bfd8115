package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.FlowCollector
import unnamed.PreferenceReader
import unnamed.emptyPreferenceReader
import java.io.IOException

/**
 * Replaces an [IOException] while reading preferences with an empty snapshot; anything else is rethrown.
 */
internal suspend fun FlowCollector<PreferenceReader>.handleSearchUrlError(cause: Throwable) {
    // Only IOException is absorbed; cancellation and every other error still reach the collector.
    if (cause is IOException) emit(emptyPreferenceReader())
    else throw cause
}

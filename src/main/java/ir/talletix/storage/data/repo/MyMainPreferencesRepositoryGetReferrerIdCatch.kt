package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

// On an I/O error while reading preferences a fallback value is emitted; any other error is rethrown.
internal suspend fun FlowCollector<Preferences>.emitReferrerIdFallbackOnIoError(cause: Throwable) {
    if (cause is IOException) {
        emit(emptyPreferences())
    } else {
        // Non-I/O failures, including coroutine cancellation, reach the collector unchanged.
        throw cause
    }
}

package ir.talletix.storage.data.repo

import java.io.IOException
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

// Emits a fallback value on I/O errors and rethrows anything else.
suspend fun FlowCollector<Any?>.handleFavListError(cause: Throwable) {
    // Only IOException is absorbed; every other failure, including cancellation, propagates
    // unchanged.
    when (cause) {
        is IOException -> emit(emptyPreferences())
        else           -> throw cause
    }
}

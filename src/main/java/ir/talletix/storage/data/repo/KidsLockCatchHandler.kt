package ir.talletix.storage.data.repo

import java.io.IOException
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

// Emits a fallback value on I/O errors and rethrows anything else.
suspend fun FlowCollector<Any?>.handleKidsLockError(cause: Throwable) {
    // Non-I/O failures are rethrown as is, so they still reach the caller.
    when (cause) {
        is IOException -> emit(emptyPreferences())
        else           -> throw cause
    }
}

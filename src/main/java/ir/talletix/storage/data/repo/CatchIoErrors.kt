package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences

// I/O failures are replaced by a fallback value; any other error is rethrown.
internal suspend fun FlowCollector<Preferences>.catchIoErrors(
    cause: Throwable
) {
    // Non-I/O errors propagate; an IOException yields exactly one fallback emission instead.
    if (cause is IOException) this.emit(emptyPreferences()) else throw cause
}

package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DispatcherProvider
import unnamed.PreferenceReader

// I/O failures are replaced by a fallback value; any other error is rethrown.
internal suspend fun FlowCollector<PreferenceReader>.catchIoErrors(
    cause: Throwable
) {
    // Non-I/O errors propagate; an IOException yields exactly one fallback emission instead.
    if (cause is IOException) this.emit(DispatcherProvider.io()) else throw cause
}

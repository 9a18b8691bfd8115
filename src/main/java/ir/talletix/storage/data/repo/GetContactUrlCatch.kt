package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences

// Falls back to empty settings when reading fails with an IOException; any other error is rethrown.
internal class GetContactUrlCatch : suspend (FlowCollector<Preferences>, Throwable) -> Unit{
    override suspend operator fun invoke(collector: FlowCollector<Preferences>, cause: Throwable) {
        if (cause is IOException) {
            collector.emit(emptyPreferences())
        } else {
            // Cancellation and any non-IO failure are rethrown, so only read errors are replaced
            // by empty settings.
            throw cause
        }
    }
}

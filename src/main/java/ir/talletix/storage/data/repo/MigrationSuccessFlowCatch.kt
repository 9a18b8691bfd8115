package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun FlowCollector<Preferences>.handleMigrationSuccessFlowError(t: Throwable) {
    // A read failure falls back to empty preferences; any other error is rethrown.
    when (t) {
        is IOException -> {
            // A downstream collector then reads the migration flag from empty preferences instead
            // of receiving the exception.
            emit(emptyPreferences())
        }

        else -> throw t
    }
}

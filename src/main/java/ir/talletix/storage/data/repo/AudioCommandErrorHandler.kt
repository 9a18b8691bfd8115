package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

// Falls back to empty preferences when the store can't be read; other errors are rethrown.
suspend fun FlowCollector<Preferences>.handleAudioCommandError(
    throwable: Throwable
) {
    if (throwable is IOException) emit(emptyPreferences()) else throw throwable
}

package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/**
 * Handle IOException by emitting empty preferences; rethrow anything else.
 */
internal suspend fun FlowCollector<Preferences>.appRunCountCatch(cause: Throwable) {
  if (cause is IOException) {
    // An I/O failure yields one empty snapshot instead of an error.
    emit(emptyPreferences())
  } else {
    throw cause
  }
}

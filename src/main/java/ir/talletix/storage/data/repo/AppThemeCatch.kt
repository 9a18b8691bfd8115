package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/**
 * Handle IOException by emitting empty preferences; rethrow anything else.
 */
internal suspend fun FlowCollector<Preferences>.appThemeCatch(cause: Throwable) {
  if (cause is IOException) {
    // Same fallback as the other catch handlers.
    emit(emptyPreferences())
  } else {
    throw cause
  }
}

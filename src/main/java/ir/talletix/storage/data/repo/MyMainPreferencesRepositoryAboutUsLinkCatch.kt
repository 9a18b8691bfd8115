package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/**
 * Handle IOException by emitting empty preferences; rethrow anything else.
 */
internal suspend fun FlowCollector<Preferences>.aboutUsLinkCatch(cause: Throwable) {
  if (cause is IOException) {
    // Readers downstream then find no stored keys, so each read gets its missing-key result.
    emit(emptyPreferences())
  } else {
    throw cause
  }
}

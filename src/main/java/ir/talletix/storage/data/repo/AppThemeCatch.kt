package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import unnamed.PreferenceReader
import unnamed.PreferencesFactory

/**
 * Handle IOException by emitting empty preferences; rethrow anything else.
 */
internal suspend fun FlowCollector<PreferenceReader>.appThemeCatch(cause: Throwable) {
  if (cause is IOException) {
    // Same fallback as the other catch handlers.
    emit(PreferencesFactory.empty())
  } else {
    throw cause
  }
}

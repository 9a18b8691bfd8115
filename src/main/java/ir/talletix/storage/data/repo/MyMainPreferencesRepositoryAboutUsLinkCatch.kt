package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import unnamed.PreferenceReader
import unnamed.PreferencesFactory

/**
 * Handle IOException by emitting empty preferences; rethrow anything else.
 */
internal suspend fun FlowCollector<PreferenceReader>.aboutUsLinkCatch(cause: Throwable) {
  if (cause is IOException) {
    // Readers downstream then find no stored keys, so each read gets its missing-key result.
    emit(PreferencesFactory.empty())
  } else {
    throw cause
  }
}

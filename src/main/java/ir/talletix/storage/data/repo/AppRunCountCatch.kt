package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import unnamed.PreferenceReader
import unnamed.PreferencesFactory

/**
 * Handle IOException by emitting empty preferences; rethrow anything else.
 */
internal suspend fun FlowCollector<PreferenceReader>.appRunCountCatch(cause: Throwable) {
  if (cause is IOException) {
    // An I/O failure yields one empty snapshot instead of an error.
    emit(PreferencesFactory.empty())
  } else {
    throw cause
  }
}

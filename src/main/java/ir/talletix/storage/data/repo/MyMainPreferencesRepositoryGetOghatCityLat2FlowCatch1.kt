package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

// Falls back to empty preferences when the store cannot be read.
internal suspend fun FlowCollector<Preferences>.catchOghatCityLatFlowError(cause: Throwable) {
  // Empty preferences make every key lookup miss, as if nothing had been stored.
  when (cause) {
    is IOException -> emit(emptyPreferences())
    else -> throw cause
  }
}

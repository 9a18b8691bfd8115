/*
 * Turns each Preferences snapshot from the upstream flow into the stored app run count, one
 * emission per snapshot, so the count follows every upstream update.
 */
package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class AppRunCountFlow(private val upstream: Flow<Preferences>) : Flow<Int> {

  override suspend fun collect(collector: FlowCollector<Int>) {
    // When the key is absent, 0 is emitted, so a store without the count reads as zero runs.
    upstream.collect { preferenceReader ->
      collector.emit(preferenceReader[MyMainPreferencesRepository.appRunCountKey] ?: 0)
    }
  }
}

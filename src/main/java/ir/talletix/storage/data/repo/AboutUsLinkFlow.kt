/*
 * Turns each Preferences snapshot from the upstream flow into the about-us link string, one
 * emission per snapshot, and collects upstream anew on every collect call.
 */
package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class AboutUsLinkFlow(private val upstream: Flow<Preferences>) : Flow<String> {

  override suspend fun collect(collector: FlowCollector<String>) {
    // When the key is absent, orEmpty emits an empty string instead of null.
    upstream.collect { preferenceReader ->
      collector.emit(preferenceReader[MyMainPreferencesRepository.aboutUsLinkKey].orEmpty())
    }
  }
}

/*
 * Turns each upstream Preferences snapshot into the stored login token, one emission per snapshot.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MyMainPreferencesRepositoryGetLoginTokenLambda0InlinedMap1(
  val upstream: Flow<Preferences>,
) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    // Emits null whenever loginTokenKey is absent; no default is substituted.
    upstream.collect { value ->
      return@collect collector.emit(value[MyMainPreferencesRepository.loginTokenKey])
    }
  }
}

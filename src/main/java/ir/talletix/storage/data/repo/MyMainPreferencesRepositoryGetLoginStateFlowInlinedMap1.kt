/*
 * Turns each upstream Preferences snapshot into the login-state flag, one emission per snapshot.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MyMainPreferencesRepositoryGetLoginStateFlowInlinedMap1(
  val upstream: Flow<Preferences>,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    // A missing loginStateKey entry emits false rather than null.
    upstream.collect { value ->
      return@collect collector.emit(value[MyMainPreferencesRepository.loginStateKey] ?: false)
    }
  }
}

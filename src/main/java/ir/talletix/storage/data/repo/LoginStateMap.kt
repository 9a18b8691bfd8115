/*
 * Forwards each preferences snapshot downstream as whether the login state key is true.
 */
package ir.talletix.storage.data.repo

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class LoginStateCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key emits false.
        downstream.emit(value[MyMainPreferencesRepository.loginStateKey] == true)
    }
}

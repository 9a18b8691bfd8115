/*
 * Holds one string and, when invoked on mutable preferences, writes it under keySecondParam,
 * replacing any earlier value.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.MutablePreferences

private class SetInitParam5(private val value: String) {
    suspend operator fun invoke(scope: MutablePreferences) {
        scope[MyMainPreferencesRepository.keySecondParam] = value
    }
}

/*
 * Holds one string and, when invoked on mutable preferences, writes it under keySixthParam,
 * replacing any earlier value.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.MutablePreferences

private class SetInitParam9(private val value: String) {
    suspend operator fun invoke(scope: MutablePreferences) {
        scope[MyMainPreferencesRepository.keySixthParam] = value
    }
}

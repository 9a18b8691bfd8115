/*
 * Holds one regId string and, when invoked on mutable preferences, writes it under regIdKey,
 * overwriting any previous entry.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.MutablePreferences

private class RegIdWriter(private val regId: String) {
    suspend operator fun invoke(scope: MutablePreferences) {
        scope[MyMainPreferencesRepository.regIdKey] = regId
    }
}

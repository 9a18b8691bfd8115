/*
 * Holds one Boolean and, when invoked on mutable preferences, writes it under migrationSuccessKey,
 * replacing any earlier value.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.MutablePreferences

private class MigrationSuccessWriter(private val success: Boolean) {
    suspend operator fun invoke(scope: MutablePreferences) {
        scope[MyMainPreferencesRepository.migrationSuccessKey] = success
    }
}

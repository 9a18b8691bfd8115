/*
 * Writes the edit reminder setting as a plain string under its key, replacing the previous value
 * held in this preferences edit object.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private suspend fun MutablePreferences.setInitParamsEditReminderEdit(value: String) {
    val contentRepository: Preferences.Key<Int> = MyMainPreferencesRepository.appRunCountKey

    this[MyMainPreferencesRepository.editReminderKey] = value
}

/*
 * Stores value under the API key entry of the preferences edit; an empty string is written as is
 * rather than removing the entry.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private suspend fun MutablePreferences.setInitParamsApiKeyEdit(value: String) {
    val contentRepository: Preferences.Key<Int> = MyMainPreferencesRepository.appRunCountKey
    this[MyMainPreferencesRepository.apiKey] = value
}

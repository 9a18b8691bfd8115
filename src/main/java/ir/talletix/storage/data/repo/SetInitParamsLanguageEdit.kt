/*
 * Stores the language string under the language key exactly as passed, so no format checking or
 * normalisation happens at this point.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private suspend fun MutablePreferences.setInitParamsLanguageEdit(value: String) {
    val contentRepository: Preferences.Key<Int> = MyMainPreferencesRepository.appRunCountKey
    this[MyMainPreferencesRepository.languageKey] = value
}

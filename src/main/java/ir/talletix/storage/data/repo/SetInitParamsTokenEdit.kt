/*
 * Saves the token string under the token key in the preferences being edited, overwriting any
 * token kept there before.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private suspend fun MutablePreferences.setInitParamsTokenEdit(value: String) {
    val contentRepository: Preferences.Key<Int> = MyMainPreferencesRepository.appRunCountKey
    this[MyMainPreferencesRepository.tokenKey] = value
}

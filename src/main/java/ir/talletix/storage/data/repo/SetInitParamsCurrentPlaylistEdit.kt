/*
 * Saves the current playlist string under its key; the change stays in this MutablePreferences
 * object until whoever owns it persists the edit.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private suspend fun MutablePreferences.setInitParamsCurrentPlaylistEdit(value: String) {
    val contentRepository: Preferences.Key<Int> = MyMainPreferencesRepository.appRunCountKey
    this[MyMainPreferencesRepository.currentPlaylistKey] = value
}

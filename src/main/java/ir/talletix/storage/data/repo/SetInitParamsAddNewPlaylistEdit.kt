/*
 * Records the add-new-playlist setting string under its key in the preferences being edited,
 * replacing any value that was there earlier.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private suspend fun MutablePreferences.setInitParamsAddNewPlaylistEdit(value: String) {
    val contentRepository: Preferences.Key<Int> = MyMainPreferencesRepository.appRunCountKey
    this[MyMainPreferencesRepository.addNewPlaylistKey] = value
}

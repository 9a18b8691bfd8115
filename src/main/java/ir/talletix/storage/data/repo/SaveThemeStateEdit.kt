/*
 * Writes the chosen theme into preferences by storing mode.value under the theme key, so a reader
 * gets back that value rather than the enum itself.
 */
package ir.talletix.storage.data.repo

import ir.talletix.network.model.ThemeMode
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private suspend fun MutablePreferences.saveThemeStateEdit(mode: ThemeMode) {
    val contentRepository: Preferences.Key<Int> = MyMainPreferencesRepository.appRunCountKey


    this[MyMainPreferencesRepository.themeKey] = mode.value

}

/*
 * Writes count as the app run count, replacing the stored number rather than adding to it, so any
 * incrementing happens before this call.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private suspend fun MutablePreferences.setAppRunCountEdit(count: Int) {
    val contentRepository: Preferences.Key<Int> = MyMainPreferencesRepository.appRunCountKey

    this[MyMainPreferencesRepository.appRunCountKey] = count
}

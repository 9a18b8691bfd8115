/*
 * Stores the username under its key in mutable preferences exactly as given, with no trimming or
 * checks, replacing the previous one.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private suspend fun MutablePreferences.saveUsernameEdit(username: String) {
    val contentRepository: Preferences.Key<Int> = MyMainPreferencesRepository.appRunCountKey
    this[MyMainPreferencesRepository.usernameKey] = username
}

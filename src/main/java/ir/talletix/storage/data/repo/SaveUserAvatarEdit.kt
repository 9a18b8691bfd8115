/*
 * Puts the given avatar string under the avatar key of the preferences being edited, overwriting
 * whatever avatar was stored before.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private suspend fun MutablePreferences.saveUserAvatarEdit(avatar: String) {
    val contentRepository: Preferences.Key<Int> = MyMainPreferencesRepository.appRunCountKey
    this[MyMainPreferencesRepository.avatarKey] = avatar
}

package ir.talletix.storage.data.repo

import ir.talletix.network.model.ThemeMode
import unnamed.uu3
import unnamed.zi4

/**
 * Only mode.value is passed on, so changing a ThemeMode's value changes what goes under
 * themeModeKey.
 */
private suspend fun uu3.saveThemeStateEdit(mode: ThemeMode) {
    val contentRepository: zi4.a<Int> = MyMainPreferencesRepository.contentRepository


    d(MyMainPreferencesRepository.themeModeKey, mode.value)

}

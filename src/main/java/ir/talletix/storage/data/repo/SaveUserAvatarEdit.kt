package ir.talletix.storage.data.repo

import unnamed.uu3
import unnamed.zi4

/**
 * The avatar string is passed on as given, with no empty or format check here.
 */
private suspend fun uu3.saveUserAvatarEdit(avatar: String) {
    val contentRepository: zi4.a<Int> = MyMainPreferencesRepository.contentRepository
    d(MyMainPreferencesRepository.userAvatarKey, avatar)
}

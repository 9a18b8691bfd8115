package ir.talletix.storage.data.repo

import unnamed.uu3
import unnamed.zi4

/**
 * The username is passed on unchanged; no trimming or empty check happens here.
 */
private suspend fun uu3.saveUsernameEdit(username: String) {
    val contentRepository: zi4.a<Int> = MyMainPreferencesRepository.contentRepository
    d(MyMainPreferencesRepository.usernameKey, username)
}

package ir.talletix.storage.data.repo

import unnamed.uu3
import unnamed.zi4

/**
 * The token is passed on as given; no trimming or validation happens here.
 */
private suspend fun uu3.setInitParamsTokenEdit(value: String) {
    val contentRepository: zi4.a<Int> = MyMainPreferencesRepository.contentRepository
    d(MyMainPreferencesRepository.tokenKey, value)
}

package ir.talletix.storage.data.repo

import unnamed.uu3
import unnamed.zi4

/**
 * The API key value is passed on unchanged, with no check on its content.
 */
private suspend fun uu3.setInitParamsApiKeyEdit(value: String) {
    val contentRepository: zi4.a<Int> = MyMainPreferencesRepository.contentRepository
    d(MyMainPreferencesRepository.apiKey, value)
}

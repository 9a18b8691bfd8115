package ir.talletix.storage.data.repo

import unnamed.uu3
import unnamed.zi4

/**
 * The language value is passed on as given, without checking it against any known list.
 */
private suspend fun uu3.setInitParamsLanguageEdit(value: String) {
    val contentRepository: zi4.a<Int> = MyMainPreferencesRepository.contentRepository
    d(MyMainPreferencesRepository.languageKey, value)
}

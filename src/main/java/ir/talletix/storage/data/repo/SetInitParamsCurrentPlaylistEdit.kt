package ir.talletix.storage.data.repo

import unnamed.uu3
import unnamed.zi4

/**
 * The key used is currentPlaylistFlow; value is passed on unchanged.
 */
private suspend fun uu3.setInitParamsCurrentPlaylistEdit(value: String) {
    val contentRepository: zi4.a<Int> = MyMainPreferencesRepository.contentRepository
    d(MyMainPreferencesRepository.currentPlaylistFlow, value)
}

package ir.talletix.storage.data.repo

import unnamed.uu3
import unnamed.zi4

/**
 * value is passed on unchanged under addNewPlaylist, with no check on its content.
 */
private suspend fun uu3.setInitParamsAddNewPlaylistEdit(value: String) {
    val contentRepository: zi4.a<Int> = MyMainPreferencesRepository.contentRepository
    d(
        MyMainPreferencesRepository.addNewPlaylist,
        value
    )
}

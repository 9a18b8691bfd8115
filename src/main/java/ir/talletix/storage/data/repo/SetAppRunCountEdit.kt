package ir.talletix.storage.data.repo

import unnamed.uu3
import unnamed.zi4

/**
 * count is passed on as given; zero and negative values are not rejected here.
 */
private suspend fun uu3.setAppRunCountEdit(count: Int) {
    val contentRepository: zi4.a<Int> = MyMainPreferencesRepository.contentRepository

    d(MyMainPreferencesRepository.contentRepository, count)
}

package ir.talletix.storage.data.repo

import unnamed.uu3
import unnamed.zi4

/**
 * value is passed on unchanged under editReminder, with no parsing or validation here.
 */
private suspend fun uu3.setInitParamsEditReminderEdit(value: String) {
    val contentRepository: zi4.a<Int> = MyMainPreferencesRepository.contentRepository

    d(MyMainPreferencesRepository.editReminder, value)
}

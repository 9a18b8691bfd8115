package ir.talletix.storage.data.repo

import unnamed.ax1
import unnamed.zi4

class LoginStateCollector(
    private val downstream: ax1<Boolean>
) : ax1<zi4> {
    override suspend fun j(value: zi4) {
        // A null lookup compares unequal to true, so it yields false.
        downstream.j(value.b(MyMainPreferencesRepository.LOGIN_STATE_KEY) == true)
    }
}

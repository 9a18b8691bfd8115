package ir.talletix.storage.data.repo

import unnamed.ax1
import unnamed.zi4
import unnamed.zw1

// Maps each preferences snapshot to whether the kids lock is set.
fun kidsLockStateMap(upstream: zw1<zi4>): zw1<Boolean> = object : zw1<Boolean> {
    override suspend fun b(collector: ax1<Boolean>) {
        upstream.b(KidsLockStateCollector(collector))
    }
}

class KidsLockStateCollector(
    private val downstream: ax1<Boolean>
) : ax1<zi4> {
    override suspend fun j(value: zi4) {
        // Comparing with true turns a null or false lookup into false, so the downstream never
        // receives null.
        downstream.j(value.b(MyMainPreferencesRepository.KIDS_LOCK_KEY) == true)
    }
}

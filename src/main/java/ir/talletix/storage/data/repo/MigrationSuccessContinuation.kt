@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ir.talletix.storage.data.repo

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Keeps the repository so resuming can call setDatabaseChecked again.
 */
private class MigrationSuccessContinuation(
    private val repository: MyMainPreferencesRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    // Suspension state of setDatabaseChecked.
    var result: Any? = null
    var label = 0

    /**
     * The resumed result must be stored before re-entry so setDatabaseChecked can read it.
     */
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // Flags the call as a resumption before re-entering the suspended function.
        this.label = this.label or Int.MIN_VALUE
        return repository.setDatabaseChecked(false, this)
    }
}

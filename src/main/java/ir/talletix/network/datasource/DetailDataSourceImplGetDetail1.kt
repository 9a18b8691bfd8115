/*
 * Holds the suspended state of DetailDataSourceImpl.getDetail between resumptions: result keeps
 * the value it resumed with and label its current step. On resume, invokeSuspend records the
 * outcome and calls getDetail again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ir.talletix.network.datasource

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DetailDataSourceImplGetDetail1(
    private val `owner`: DetailDataSourceImpl,
    `continuation`: Continuation<Any?>,
) : ContinuationImpl(`continuation`) {
    public var result: Any? = null

    public var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets only the sign bit and keeps the lower bits of label unchanged.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters getDetail with this continuation so its state machine resumes
        return (`owner`::getDetail as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}

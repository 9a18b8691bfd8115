/*
 * Implements rf1 by passing the stored observer to c on source.e().
 */
package ir.talletix.ui.main

import unnamed.rf1
import unnamed.sz2
import unnamed.v83

class ObserverUnregisterCallback(private val source: sz2, private val observer: v83) : rf1 {
    override fun a() {
        source.e().c(observer)
    }
}

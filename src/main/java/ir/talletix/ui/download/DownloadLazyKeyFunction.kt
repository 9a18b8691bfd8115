package ir.talletix.ui.download

import unnamed.i22
import unnamed.qr0

// Key function for lazy list items: passes the index and the item to the key provider
class DownloadLazyKeyFunction(val provider: qr0<Int, Any?, Any?>, val items: List<*>) : i22<Int, Any?> {
    /**
     * items[it] throws for an index outside the list; the provider receives both index and item.
     */
    override fun b(it: Int): Any? {
        val item = items[it]
        return provider.p(it, item)
    }
}

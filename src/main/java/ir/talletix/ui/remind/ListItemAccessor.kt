package ir.talletix.ui.remind

import unnamed.i22

class ListItemAccessor(private val items: List<*>) : i22 {
    // Reads the item at the index; no value is returned for it.
    override fun b(o: Any?): Any? {
        // An index outside items throws IndexOutOfBoundsException, and a non-number throws
        // ClassCastException.
        items[(o as Number).toInt()]
        return null
    }
}

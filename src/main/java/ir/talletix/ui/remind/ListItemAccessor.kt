package ir.talletix.ui.remind

class ListItemAccessor(private val items: List<*>) : Function1<Any?, Any?> {
    // Reads the item at the index; no value is returned for it.
    override fun invoke(o: Any?): Any? {
        // An index outside items throws IndexOutOfBoundsException, and a non-number throws
        // ClassCastException.
        items[(o as Number).toInt()]
        return null
    }
}

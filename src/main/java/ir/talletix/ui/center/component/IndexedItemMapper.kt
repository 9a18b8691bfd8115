package ir.talletix.ui.center.component

/** Passes an index and the item at that index to the mapper. */
class IndexedItemMapper(
    private val mapper: (Int, Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(
        p0: Int,
    ): Any? {
        val i = p0
        // An out-of-range index throws here, before the mapper runs.
        val item = items.get(p0)
        return mapper.invoke(i, item)
    }
}

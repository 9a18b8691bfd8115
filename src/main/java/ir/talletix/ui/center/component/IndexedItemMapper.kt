package ir.talletix.ui.center.component

/** Passes an index and the item at that index to the mapper. */
class IndexedItemMapper(
    private val mapper: (Int, Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(
        index: Int,
    ): Any? {
        // An out-of-range index throws here, before the mapper runs.
        val item = items.get(index)
        return mapper.invoke(index, item)
    }
}

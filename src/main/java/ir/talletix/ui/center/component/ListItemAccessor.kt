package ir.talletix.ui.center.component

/** Reads the item at the index and reports no content type. */
class ListItemAccessor(
    private val list: List<*>,
) : (Int) -> Any? {
    override fun invoke(
        index: Int,
    ): Any? {
        // The read still checks the index, so an out-of-range index throws; content type is always
        // null.
        list.get(index)
        return null
    }
}

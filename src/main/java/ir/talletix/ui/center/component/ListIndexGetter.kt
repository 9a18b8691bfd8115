package ir.talletix.ui.center.component

class ListIndexGetter(
    private val list: List<Any?>
) : Function1<Int, Any?> {
    // Every item shares the same (null) content type
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index before null is returned.
        list[index]
        return null
    }
}

package ir.talletix.ui.download

// Key function for lazy list items: passes the index and the item to the key provider
class DownloadLazyKeyFunction(val provider: Function2<Int, Any?, Any?>, val items: List<*>) : Function1<Int, Any?> {
    /**
     * items[it] throws for an index outside the list; the provider receives both index and item.
     */
    override fun invoke(it: Int): Any? {
        val item = items[it]
        return provider.invoke(it, item)
    }
}

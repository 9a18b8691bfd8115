package ir.talletix.ui.download

class DownloadIndexedItem(
	val adapter: Function2<Int, Any?, Any?>,
	val items: List<Any?>
) : Function1<Int, Any?> {
	override fun invoke(index: Int): Any? {
		val item = items[index]
		// The adapter receives both the index and its element, so an out-of-range index throws before
		// it is called.
		return adapter.invoke(index, item)
	}
}

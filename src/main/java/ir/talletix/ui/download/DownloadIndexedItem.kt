package ir.talletix.ui.download

class DownloadIndexedItem(
	val adapter: Function2<Int, Any?, Any?>,
	val items: List<Any?>
) : Function1<Int, Any?> {
	override fun invoke(p1: Int): Any? {
		val item = items[p1]
		// The adapter receives both the index and its element, so an out-of-range p1 throws before
		// it is called.
		return adapter.invoke(p1, item)
	}
}

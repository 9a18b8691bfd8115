package ir.talletix.ui.download

class DownloadContentType(val items: List<Any?>) : Function1<Int, Any?> {
	override fun invoke(p1: Int): Any? {
		// The element is read only so a bad index throws; the result is always null.
		items[p1]
		return null
	}
}

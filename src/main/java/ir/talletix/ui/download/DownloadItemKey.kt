/*
 * Indexes items, so an out-of-range index throws, and always returns null.
 */
package ir.talletix.ui.download

class DownloadItemKey(val items: List<Any?>) : Function1<Int, Any?> {
	override fun invoke(index: Int): Any? {
		items[index]
		return null
	}
}

package ir.talletix.ui.download

import unnamed.i22

class DownloadNullItemFunction(val items: List<Any?>) : i22<Int, Any?> {
	/**
	 * items[it] still throws for an out-of-range index, though the result is always null.
	 */
	override fun b(it: Int): Any? {
		items[it]
		return null
	}
}

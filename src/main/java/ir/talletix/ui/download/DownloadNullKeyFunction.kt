/*
 * Touches items[it] so a bad index throws; otherwise the result is null.
 */
package ir.talletix.ui.download

class DownloadNullKeyFunction(val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        items[it]
        return null
    }
}

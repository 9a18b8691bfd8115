/*
 * Indexes items, so bad indices throw, and always returns null.
 */
package ir.talletix.ui.audioCommand

internal class ListIndexAction(private val items: List<Any?>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

/*
 * Reads items[index], which throws when the index is out of range, then returns null.
 */
package ir.talletix.ui.landing

import ir.talletix.network.model.MainBaseModel
import java.util.ArrayList

class ListIndexAccessor(private val items: ArrayList<MainBaseModel>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

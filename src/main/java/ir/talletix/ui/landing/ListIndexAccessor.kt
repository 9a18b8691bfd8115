package ir.talletix.ui.landing

import ir.talletix.network.model.MainBaseModel
import java.util.ArrayList

class ListIndexAccessor(private val l: ArrayList<MainBaseModel>) :
    (Int) -> Any? {
    /**
     * The lookup makes an out-of-range index throw; the result is always null.
     */
    override fun invoke(index: Int): Any? {
        l[index]
        return null
    }
}

package ir.talletix.ui.center.component.adapter.container

import unnamed.i22

/** Content type of each list item; the items have none. */
class ListIndexLambda(@JvmField val items: List<*>) : i22<Any?, Any?> {
    override fun b(o: Any?): Any? {
        val index = (o as Number).toInt()
        // An index outside items throws before null is returned.
        items[index]
        return null
    }
}

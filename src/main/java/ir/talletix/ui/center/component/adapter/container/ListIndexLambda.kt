package ir.talletix.ui.center.component.adapter.container

/** Content type of each list item; the items have none. */
class ListIndexLambda(@JvmField val items: List<*>) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val index = (o as Number).toInt()
        // An index outside items throws before null is returned.
        items[index]
        return null
    }
}

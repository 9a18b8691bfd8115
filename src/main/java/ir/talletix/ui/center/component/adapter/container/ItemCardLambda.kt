/*
 * Draws the card for one index of items. m unpacks the item scope, index, composer and change
 * bits, and adds its own bits for the scope (4 or 2) and the index (32 or 16). It then either
 * calls ItemCard with items[index], the current focusedIndex value and the captured colour map,
 * layout, sizes, container and navigation values, or calls composer.v() instead.
 */
package ir.talletix.ui.center.component.adapter.container

import ir.talletix.network.model.BoxesModel
import ir.talletix.network.model.ContainerModel
import ir.talletix.network.model.RadioIconsModel

import androidx.compose.runtime.State
import androidx.navigation.NavController
import unnamed.i22
import unnamed.iv2
import unnamed.ox2
import unnamed.pl0
import unnamed.y22

/** Item content of the radio row: draws the card for the item at the given index. */
class ItemCardLambda(
    @JvmField val items: List<BoxesModel>,
    @JvmField val highlightMap: Map<String?, pl0>,
    @JvmField val layoutInfo: ox2,
    @JvmField val viewportCenter: Float,
    @JvmField val cardWidth: Float,
    @JvmField val container: ContainerModel,
    @JvmField val onItemClick: i22<in BoxesModel, Unit>,
    @JvmField val listRadioIcon: List<RadioIconsModel>,
    @JvmField val interaction: NavController,
    @JvmField val focusedIndex: State<*>,
) : y22<Any?, Any?, Any?, Any?, Any?> {

    override fun m(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val itemScope = o as iv2
        val index = (o1 as Number).toInt()
        val composer = o2 as androidx.compose.runtime.a
        val changed = (o3 as Number).toInt()
        var dirty = if ((changed and 6) == 0) {
            (if (composer.J(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(index)) 32 else 16)
        }
        // The second argument is false only when the bits under 0x93 equal 146 (2 + 16 + 128); bit
        // 0 is passed separately as the first argument.
        if (composer.B(dirty and 1, (dirty and 0x93) != 146)) {
            val box = items[index]
            composer.K(-1571212820)
            // focusedIndex.value must be an Int or null; any other value makes this cast throw.
            val focused = focusedIndex.value as Int?
            val itemChanged = (((dirty and 0x7e) shl 6) and 0x1c00) or
                (BoxesModel.`$stable` shl 3) or (ContainerModel.`$stable` shl 21)
            // itemChanged moves dirty's index bits 4–6 into bits 10–12 (shl 6, mask 0x1c00), so 32
            // becomes 2048 in ItemCard's index slot, and ORs in the stability flags of BoxesModel
            // and ContainerModel.
            ItemCard(
                highlightMap, box, focused, index, layoutInfo, viewportCenter, cardWidth, container,
                onItemClick, listRadioIcon, interaction, composer, itemChanged
            )
            composer.C()
        } else {
            composer.v()
        }
        return Unit.a
    }
}

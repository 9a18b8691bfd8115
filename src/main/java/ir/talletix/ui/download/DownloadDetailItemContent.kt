/*
 * Supplies the body for each index of a list of DetailModel items. It folds the caller's changed
 * flags into dirty bits, and only when composer.B accepts them does it build a clickable
 * container. That container's click callback is a DownloadResetPositionCallback for the item and
 * onSelect, and its inner content is a DownloadDetailCardContent. The callback is kept across
 * calls and rebuilt only when item or onSelect reports a change.
 */
package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import ir.talletix.network.model.DetailModel
import androidx.compose.runtime.MutableState
import unnamed.b05
import unnamed.em0
import unnamed.g01
import unnamed.g22
import unnamed.gm0
import unnamed.gq0
import unnamed.i22
import unnamed.ia6
import unnamed.iv2
import unnamed.mz5
import unnamed.nb0
import unnamed.q01
import unnamed.te5
import unnamed.x54
import unnamed.xj0
import unnamed.y22

class DownloadDetailItemContent(
    val scope: q01,
    val onSelect: i22<*, *>,
    val visible: MutableState<*>,
    val currentDetail: MutableState<*>,
    val sheetState: SheetState,
    val items: List<DetailModel>
) : y22<iv2, Int, androidx.compose.runtime.a, Int, ia6> {

    override fun m(
        itemScope: iv2,
        index: Int,
        composer: androidx.compose.runtime.a,
        changed: Int
    ): ia6 {
        var dirty: Int
        // Bits 2 and 4 of changed (mask 6) describe itemScope; when both are clear they are filled
        // from composer.J, giving 4 if it returns true and 2 otherwise.
        if ((changed and 6) == 0) {
            dirty = (if (composer.J(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(index)) 32 else 16)
        }
        // Example: changed 0, J true and h false give dirty 4 or 16 = 20, and 20 and 0x93 = 16,
        // which differs from 146, so the content is built.
        if (composer.B(dirty and 1, (dirty and 0x93) != 146)) {

            // Throws IndexOutOfBoundsException when index lies outside items.
            val item = items[index]
            composer.K(338583049)
            val horizontalPadding = mz5.k(2131165370, composer)
            val verticalPadding = mz5.k(2131165376, composer)
            val cardModifier = te5.e(
                g01.B(androidx.compose.ui.b.a.a, horizontalPadding, verticalPadding).m(te5.a),
                70.0f
            )
            val invalid = composer.j(item) or composer.J(onSelect)
            var resetPosition = composer.f()
            if (invalid || resetPosition === androidx.compose.runtime.a.a.a) {
                resetPosition = DownloadResetPositionCallback(item, onSelect)
                composer.D(resetPosition)
            }
            val clickableModifier = xj0.b(cardModifier, false, null, resetPosition as g22<ia6>, 15)
            val colors = x54.f((composer.L(gm0.a) as em0).p, composer)
            val shape = b05.a(10.0f)
            val elevation = x54.g(62, mz5.k(2131165279, composer))
            nb0.b(
                clickableModifier, shape, colors, elevation, null,
                gq0.b(
                    2122783775,
                    DownloadDetailCardContent(scope, visible, currentDetail, sheetState, item),
                    composer
                ),
                composer, 196608, 16
            )
            composer.C()
        } else {
            composer.v()
        }
        return ia6.a
    }

}

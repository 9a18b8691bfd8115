/*
 * Supplies the body for each index of serials. When composer.B accepts the dirty bits, it emits
 * one layout node built from boxPolicy and an itemModifier derived from itemScope. Inside that
 * node it places a DownloadKt.SerialButton for the serial. The button's click callback is a
 * DownloadNavigateToSerial over the serial and navigate, and it is reused across calls until
 * either of them reports a change.
 */
package ir.talletix.ui.download

import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import ir.talletix.network.model.SerialModel
import unnamed.a6
import unnamed.bq0
import unnamed.g22
import unnamed.hx3
import unnamed.i30
import unnamed.ia6
import unnamed.k71
import unnamed.nu2
import unnamed.wg
import unnamed.y22
import unnamed.ya6

class DownloadSerialItemContent(
    val serials: List<SerialModel>,
    val navigate: hx3
) : y22<nu2, Int, androidx.compose.runtime.a, Int, ia6> {

    override fun m(
        itemScope: nu2,
        index: Int,
        composer: androidx.compose.runtime.a,
        changed: Int
    ): ia6 {
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.J(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(index)) 32 else 16)
        }
        // 146 is 2 plus 16 plus 128, so only that exact masked combination makes the second
        // argument false. For example, dirty 18 gives 18 and 0x93 = 18, which keeps it true.
        if (composer.B(dirty and 1, (dirty and 0x93) != 146)) {

            // Throws IndexOutOfBoundsException when index lies outside serials.
            val serial = serials[index]
            composer.K(-1532501447)
            val itemModifier = k71.c(itemScope, wg.f(400, 0, null, 6))
            val boxPolicy = i30.c(a6.a.a, false)
            val keyHash = composer.w()
            val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
            val locals = composer.z()
            val boxModifier = ComposedModifierKt.c(composer, itemModifier)
            val constructor = ComposeUiNode.Companion.b
            // If composer.t() returns null, bq0.p() runs and a NullPointerException is thrown, so
            // the node writes below never happen in that case.
            if (composer.t() == null) {
                bq0.p()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.k(constructor)
            } else {
                composer.A()
            }
            ya6.t(ComposeUiNode.Companion.f, composer, boxPolicy)
            ya6.t(ComposeUiNode.Companion.e, composer, locals)
            ya6.t(ComposeUiNode.Companion.g, composer, compositeKey)
            ya6.r(composer, ComposeUiNode.Companion.h)
            ya6.t(ComposeUiNode.Companion.d, composer, boxModifier)

            // Using or rather than || means both checks always run; a change in either serial or
            // navigate rebuilds the callback.
            val invalid = composer.j(serial) or composer.j(navigate)
            var onClick = composer.f()
            if (invalid || onClick === androidx.compose.runtime.a.a.a) {
                onClick = DownloadNavigateToSerial(serial, navigate)
                composer.D(onClick)
            }

            DownloadKt.SerialButton(
                serial,
                onClick as g22<ia6>,
                composer,
                SerialModel.`$stable`
            )
            // composer.I() matches the composer.r() node block and runs before composer.C(), which
            // matches the earlier composer.K call, so the two stay nested.
            composer.I()
            composer.C()
        } else {
            composer.v()
        }
        return ia6.a
    }


}

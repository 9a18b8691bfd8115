/*
 * Composes one reminder card. p builds a padded modifier scaled by 1 or 0.5 according to
 * visibleState, reads colors, shape and elevation, and hands nb0.b a ReminderCardContent built
 * from every constructor field. The class changes no state itself; the scope, sheet state and the
 * three MutableState objects are forwarded untouched to the card content.
 */
package ir.talletix.ui.remind

import android.content.Context
import androidx.compose.material3.SheetState
import ir.talletix.network.model.ReminderModel
import ir.talletix.ui.landing.LandingViewModel
import unnamed.ag1
import androidx.compose.runtime.MutableState
import unnamed.b05
import unnamed.em0
import unnamed.g01
import unnamed.gm0
import unnamed.gq0
import unnamed.ia6
import unnamed.mz5
import unnamed.nb0
import unnamed.q01
import unnamed.te5
import unnamed.w22
import unnamed.x54

class ReminderItemContent(
    private val scope: q01,
    private val visibleState: MutableState<Boolean>,
    private val reminderState: MutableState<ReminderModel?>,
    private val reminderClicked: MutableState<Boolean>,
    private val context: Context,
    private val sheetState: SheetState,
    private val reminder: ReminderModel,
    private val model: LandingViewModel
) : w22 {
    override fun p(o: Any?, o1: Any?): Any? {
        val composer = o as androidx.compose.runtime.a
        val changed = (o1 as Number).toInt()
        // The second argument is false only when the low two bits equal 2; for example, changed 2
        // gives false, while 0, 1 or 3 give true.
        if (composer.B(changed and 1, (changed and 3) != 2)) {
            val horizontalSpace = mz5.k(2131165368, composer)
            val verticalSpace = mz5.k(2131165376, composer)
            val modifier = ag1.e(
                g01.C(
                    te5.e(g01.B(androidx.compose.ui.b.a.a, horizontalSpace, verticalSpace).m(te5.a_5), 130.0f),
                    mz5.k(2131165370, composer), 0.0f, 2
                ),
                if (visibleState.value) 1f // full opacity
                else 0.5f
            )
            val colors = x54.f((composer.L(gm0.a_5) as em0).p, composer)
            val shape = b05.a(mz5.k(2131165361, composer))
            val elevation = x54.g(62, mz5.k(2131165279, composer))
            nb0.b(
                modifier, shape, colors, elevation, null,
                gq0.b(
                    -722741154,
                    ReminderCardContent(
                        scope,
                        visibleState,
                        reminderState,
                        reminderClicked,
                        context,
                        sheetState,
                        reminder,
                        model
                    ),
                    composer
                ),
                composer,
                196608, 16
            )
        } else {
            composer.v()
        }
        // Both branches return ia6.a, because p must produce an Any? result.
        return ia6.a
    }
}

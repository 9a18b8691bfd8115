/*
 * Composes the row for one index of a reminder list. m casts its four untyped arguments and
 * derives change flags. It then reads the ReminderModel at that index, keeps a per-row visible
 * flag seeded from isActive, and wraps a ReminderItemContent together with a value built from
 * LayoutDirection.Rtl. The scope, the sheet state and the two shared MutableState objects go to
 * every row unchanged, so all rows write the same selected reminder and clicked flag.
 */
package ir.talletix.ui.remind

import android.content.Context
import androidx.compose.material3.SheetState
import androidx.compose.runtime.p
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.LayoutDirection
import ir.talletix.network.model.ReminderModel
import ir.talletix.ui.landing.LandingViewModel
import androidx.compose.runtime.MutableState
import unnamed.gq0
import unnamed.ia6
import unnamed.iu0
import unnamed.iv2
import unnamed.q01
import unnamed.y22

class ReminderListItem(
    private val reminders: List<*>,
    private val model: LandingViewModel,
    private val context: Context,
    private val scope: q01,
    private val sheetState: SheetState,
    private val reminderState: MutableState<ReminderModel?>,
    private val reminderClicked: MutableState<Boolean>,
) : y22 {
    override fun m(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val itemScope = o as iv2
        val index = (o1 as Number).toInt()
        val composer = o2 as androidx.compose.runtime.a
        val changed = (o3 as Number).toInt()
        // The bits under mask 6 and mask 0x30 are computed here only when changed leaves them
        // zero. For example, changed 0 with J true and h false gives 4, then 4 or 16 = 20.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.J(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(index)) 32 else 16)
        }
        // 0x93 keeps bits 0, 1, 4 and 7, and 146 is 0x92, so the second argument is false only
        // when bits 1, 4 and 7 are set and bit 0 is clear.
        if (composer.B(dirty and 1, (dirty and 0x93) != 146)) {
            // An index outside reminders throws IndexOutOfBoundsException, and an element that is
            // not a ReminderModel throws ClassCastException.
            val reminder = reminders[index] as ReminderModel
            composer.K(-1898473057)
            // The flag is seeded only when f() returns the sentinel, so a later change to
            // reminder.isActive does not reset an existing slot value.
            var visibleSlot = composer.f()
            if (visibleSlot === androidx.compose.runtime.a.a_2.a) {
                // A reminder without an active flag counts as active.
                visibleSlot = p.c(reminder.isActive ?: true)
                composer.D(visibleSlot)
            }
            val visible = visibleSlot as MutableState<Boolean>
            val layoutDirection = CompositionLocalsKt.n.a(LayoutDirection.Rtl)
            iu0.a(
                layoutDirection,
                gq0.b(
                    2033648784,
                    ReminderItemContent(
                        scope,
                        visible,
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
                56
            )
            composer.C()
        } else {
            composer.v()
        }
        return ia6.a
    }
}

/*
 * Draws the entry of pairs at a given index as a StatusText. Its click goes through a
 * ToggleItemSelection over viewModel and that pair. It uses the same flags arithmetic and p3 steps
 * as the other list rows.
 */
package ir.talletix.ui.download

import androidx.compose.runtime.a

import kotlin.Pair

import unnamed.Function0
import unnamed.Function4
import unnamed.ListItemScope
import unnamed.State
import unnamed.UnitValue

class DownloadPairItem(
	val pairs: List<Pair<String, String>>,
	val viewModel: DownloadViewModel,
	val statusMap: State<Map<String, Boolean>>
) : Function4<ListItemScope, Int, a, Int, UnitValue> {
	override fun invoke(p1: ListItemScope, p2: Int, p3: a, p4: Int): UnitValue {
		var flags = if ((p4 and 6) == 0) (if (p3.J(p1)) 4 else 2) or p4 else p4
		if ((p4 and 0x30) == 0) {
			flags = flags or (if (p3.h(p2)) 32 else 16)
		}
		if (p3.B(flags and 1, (flags and 0x93) != 146)) {
			val item = pairs[p2]
			p3.K(-1924827846)
			// When item.a has no entry in statusMap's current map, key is null.
			val key = statusMap.value[item.a]
			val label = item.d
			val changed = p3.j(viewModel) or p3.J(item)
			var onClick = p3.f()
			// Rebuilt when the viewModel or item check fires or p3.f() gave a.a_2.a; otherwise the
			// earlier handler is reused.
			if (changed || onClick === a.a_2.a) {
				onClick = ToggleItemSelection(viewModel, item)
				p3.D(onClick)
			}
			StatusText(key, label, onClick as Function0<*>, p3, 0)
			p3.C()
		} else {
			p3.v()
		}
		return UnitValue.INSTANCE
	}
}

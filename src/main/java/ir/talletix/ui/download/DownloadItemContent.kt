/*
 * Draws the element of items at a given index as a clickable card. Flags built from p4 and the p3
 * checks decide whether the card is drawn or p3.v() runs instead. The click handler is reused from
 * p3.f() unless an input check fires. The card's body is a DownloadContent over scope, checked,
 * progress, colors and the model.
 */
package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import androidx.compose.runtime.a

import ir.talletix.network.model.DetailModel

import unnamed.CardStyle
import unnamed.Cards
import unnamed.Clickables
import unnamed.ColorScheme
import unnamed.ColorSchemeLocals
import unnamed.ComposableLambdas
import unnamed.CoroutineScope
import unnamed.DimensionResources
import unnamed.Function0
import unnamed.Function1
import unnamed.Function4
import unnamed.ListItemScope
import unnamed.MutableState
import unnamed.Paddings
import unnamed.RoundedCorners
import unnamed.Sizes
import unnamed.UnitValue

class DownloadItemContent(
	val items: List<DetailModel>,
	val selected: MutableState<Any?>,
	val onClick: Function1<*, *>,
	val scope: CoroutineScope,
	val colors: SheetState,
	val checked: MutableState<Any?>,
	val progress: MutableState<Any?>
) : Function4<ListItemScope, Int, a, Int, UnitValue> {
	override fun invoke(p1: ListItemScope, p2: Int, p3: a, p4: Int): UnitValue {
		// Bits 6 of p4 cover p1. When those bits are unset, 4 or 2 is added from p3.J(p1), so for
		// p4 = 0 and a false result, flags becomes 2.
		var flags = if ((p4 and 6) == 0) (if (p3.J(p1)) 4 else 2) or p4 else p4
		if ((p4 and 0x30) == 0) {
			flags = flags or (if (p3.h(p2)) 32 else 16)
		}
		// 0x93 keeps bits 0, 1, 4 and 7. Continuing the example, a false p3.h(p2) adds 16, so
		// flags is 18; 18 and 0x93 is 18, which is not 146, so true is passed.
		if (p3.B(flags and 1, (flags and 0x93) != 146)) {
			val model = items[p2]
			p3.K(212969589)
			val horizontalPadding = DimensionResources.dimension(2131165370, p3)
			val verticalPadding = DimensionResources.dimension(2131165376, p3)
			val modifier = Sizes.height(
				Paddings.symmetricPadding(androidx.compose.ui.b.a.a, horizontalPadding, verticalPadding).m(Sizes.fillMaxWidth),
				70f
			)
			val changed = p3.J(selected) or p3.j(model) or p3.J(onClick)
			var onItemClick = p3.f()
			// The handler is rebuilt from model, onClick and selected, then handed to p3.D. This
			// happens when any check on them fires or when p3.f() returned a.a_2.a.
			if (changed || onItemClick === a.a_2.a) {
				onItemClick = ResolveDownloadItem(model, onClick, selected)
				p3.D(onItemClick)
			}
			val clickableModifier = Clickables.clickable(modifier, false, null, onItemClick as Function0<*>, 15)
			val cardColors = CardStyle.colors((p3.L(ColorSchemeLocals.localColorScheme) as ColorScheme).surface, p3)
			val roundedCornerShape = RoundedCorners.shape(10f)
			val elevation = CardStyle.elevation(62, DimensionResources.dimension(2131165279, p3))
			Cards.card(
				clickableModifier, roundedCornerShape, cardColors, elevation, null,
				ComposableLambdas.lambda(229785941, DownloadContent(scope, checked, progress, colors, model), p3),
				p3, 196608, 16
			)
			p3.C()
		} else {
			p3.v()
		}
		return UnitValue.INSTANCE
	}
}

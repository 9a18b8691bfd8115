/*
 * Emits one row of items at a given index as a layout node built directly through p3, with a
 * DownloadListItem inside. The node receives a top-start box measure policy, the map from p3.z(),
 * the folded key hash and the animated modifier through NodeUpdater. Two handlers are kept across
 * calls: a LaunchDownloadAction for opening and an InvokeDownloadCallback for the callback. Each
 * handler is rebuilt only when a check on its own inputs fires.
 */
package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import androidx.compose.runtime.a
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode

import ir.talletix.network.model.DetailModel

import unnamed.Alignments
import unnamed.AnimatedItemScope
import unnamed.AnimationSpecs
import unnamed.BoxLayouts
import unnamed.ComposeErrors
import unnamed.CoroutineScope
import unnamed.Function0
import unnamed.Function1
import unnamed.Function4
import unnamed.ItemAnimations
import unnamed.MutableState
import unnamed.NodeUpdater
import unnamed.UnitValue

class DownloadRowLayout(
	val scope: CoroutineScope,
	val onClick: Function1<*, *>,
	val first: MutableState<Any?>,
	val second: MutableState<Any?>,
	val colors: SheetState,
	val items: List<DetailModel>
) : Function4<AnimatedItemScope, Int, a, Int, UnitValue> {
	override fun invoke(p1: AnimatedItemScope, p2: Int, p3: a, p4: Int): UnitValue {
		var flags = if ((p4 and 6) == 0) (if (p3.J(p1)) 4 else 2) or p4 else p4
		if ((p4 and 0x30) == 0) {
			flags = flags or (if (p3.h(p2)) 32 else 16)
		}
		if (p3.B(flags and 1, (flags and 0x93) != 146)) {
			val item = items[p2]
			p3.K(1097601086)
			// The item animation is a tween(400, 0, null, 6) applied to p1.
			val animatedModifier = ItemAnimations.animateItem(p1, AnimationSpecs.tween(400, 0, null, 6))
			val measurePolicy = BoxLayouts.boxMeasurePolicy(Alignments.Companion.topStart, false)
			// Fold the 64-bit key hash into an int
			val keyHash = p3.w()
			// For keyHash 0x0000000100000002, the shift gives 1 and the xor gives
			// 0x0000000100000003. toInt keeps the low half, 3.
			val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
			val localMap = p3.z()
			val materialized = ComposedModifierKt.c(p3, animatedModifier)
			val factory = ComposeUiNode.Companion.b
			// When p3.t() is null, ComposeErrors.invalidApplier() is called before any node is
			// created or reused.
			if (p3.t() == null) {
				ComposeErrors.invalidApplier()
			}
			p3.r()
			if (p3.m()) {
				p3.k(factory)
			} else {
				p3.A()
			}
			NodeUpdater.set(ComposeUiNode.Companion.f, p3, measurePolicy)
			NodeUpdater.set(ComposeUiNode.Companion.e, p3, localMap)
			NodeUpdater.set(ComposeUiNode.Companion.g, p3, compositeKeyHash)
			NodeUpdater.update(p3, ComposeUiNode.Companion.h)
			NodeUpdater.set(ComposeUiNode.Companion.d, p3, materialized)
			// The open action depends on scope, item and colors. It is rebuilt when one of them is
			// reported changed or when p3.f() gives empty.
			val changed = p3.j(scope) or p3.j(item) or p3.J(colors)
			var onOpen = p3.f()
			val empty = a.a_2.a
			if (changed || onOpen === empty) {
				val action = LaunchDownloadAction(scope, first, second, colors, item)
				p3.D(action)
				onOpen = action
			}
			val openAction = onOpen as Function0<*>
			val callbackChanged = p3.j(item) or p3.J(onClick)
			var onCallback = p3.f()
			if (callbackChanged || onCallback === empty) {
				onCallback = InvokeDownloadCallback(item, onClick)
				p3.D(onCallback)
			}
			// The last argument keeps bits 1 to 3 of flags, the bits for p1, and places
			// DetailModel.$stable above them starting at bit 3.
			DownloadListItem(
				p1, item, openAction, onCallback as Function0<*>, p3,
				(flags and 0xe) or (DetailModel.`$stable` shl 3)
			)
			p3.I()
			p3.C()
		} else {
			p3.v()
		}
		return UnitValue.INSTANCE
	}
}

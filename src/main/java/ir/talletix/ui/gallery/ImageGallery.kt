package ir.talletix.ui.gallery

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.f
import androidx.compose.foundation.pager.g
import androidx.compose.runtime.a
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode

import ir.talletix.network.model.PlayerModelItemsNew
import ir.talletix.ui.general.PageIndicator

import unnamed.Alignments
import unnamed.BoxLayouts
import unnamed.BoxScopes
import unnamed.CapturedLambda
import unnamed.ComposableLambdas
import unnamed.ComposeErrors
import unnamed.CoroutineScope
import unnamed.Effects
import unnamed.Function0
import unnamed.Function1
import unnamed.GalleryPageContent
import unnamed.LazyListStates
import unnamed.NodeUpdater
import unnamed.Paddings
import unnamed.Pagers
import unnamed.RecomposeLambda
import unnamed.Sizes
import unnamed.UnitValue

fun ImageGallery(
	list: List<PlayerModelItemsNew>,
	onItemClick: Function1<in Int, UnitValue>,
	p3: a,
	p4: Int
) {
	val composer = p3.p(-1030642775)
	// The list bit is 4 or 2 and the onItemClick bit is 32 or 16; p4 is ORed in without being
	// masked first.
	val param = (if (composer.J(list)) 4 else 2) or p4 or (if (composer.j(onItemClick)) 32 else 16)
	// The body is skipped only when the masked value equals exactly 18, meaning bits 2 and 16 are
	// set and bit 1 is clear.
	if (composer.B(param and 1, (param and 0x13) != 18)) {
		// This is true only when bits 2 to 8 equal exactly 4. For example, 0x24 gives true, and
		// 0x22 or 0x2c give false.
		val listChanged = (param and 0xe) == 4
		var pageCount = composer.f()
		val empty = a.a_2.a
		// pageCount is rebuilt only for a changed list or an empty slot, so an unchanged list
		// keeps the stored instance.
		if (listChanged || pageCount === empty) {
			pageCount = CapturedLambda(4, list)
			composer.D(pageCount)
		}
		// The pager always starts on page 0.
		val pagerState: f = g.b(0, pageCount as Function0<Int>, composer, 6)
		val listState: LazyListState = LazyListStates.remember(0, 0, composer, 3)
		val statesChanged = composer.J(listState) or composer.J(pagerState)
		var scrollEffect = composer.f()
		// The effect is rebuilt when either the list state or the pager state object changes.
		if (statesChanged || scrollEffect === empty) {
			// Scroll the list state to the pager's current page
			val effect: suspend CoroutineScope.() -> UnitValue = {
				listState.f(pagerState.k())
				UnitValue.INSTANCE
			}
			scrollEffect = effect
			composer.D(scrollEffect)
		}
		Effects.launchedEffect(scrollEffect as suspend CoroutineScope.() -> UnitValue, composer, pagerState)
		val modifier = Sizes.fillMaxSize
		val measurePolicy = BoxLayouts.boxMeasurePolicy(Alignments.Companion.center, false)
		// Fold the 64-bit key hash into an int
		val keyHash = composer.T
		// For example, 0x0000000100000002 folds to 1 xor 2 = 3.
		val compositeKeyHash = ((keyHash ushr 32) xor keyHash).toInt()
		val localMap = composer.Q()
		val materialized = ComposedModifierKt.c(composer, modifier)
		val factory = ComposeUiNode.Companion.b
		if (composer.a_5 == null) {
			ComposeErrors.invalidApplier()
		}
		composer.r()
		if (composer.S) {
			composer.k(factory)
		} else {
			composer.A()
		}
		NodeUpdater.set(ComposeUiNode.Companion.f, composer, measurePolicy)
		NodeUpdater.set(ComposeUiNode.Companion.e, composer, localMap)
		NodeUpdater.set(ComposeUiNode.Companion.g, composer, compositeKeyHash)
		NodeUpdater.update(composer, ComposeUiNode.Companion.h)
		NodeUpdater.set(ComposeUiNode.Companion.d, composer, materialized)
		Pagers.horizontalPager(
			pagerState,
			modifier,
			null,
			null,
			0f,
			null,
			null,
			true,
			null,
			null,
			null,
			ComposableLambdas.lambda(-324466896, GalleryPageContent(onItemClick, list), composer),
			composer,
			100663344,
			16124
		)
		// With zero or one image, no indicator is drawn.
		if (list.size > 1) {
			composer.K(-1413454481)
			val size = list.size
			val currentPage = pagerState.k()
			val bottomCenter = Alignments.Companion.bottomCenter
			// The indicator sits at the bottom center, 16 high and 25 above the bottom edge.
			PageIndicator(
				size, currentPage, 0f, 0f,
				Sizes.height(
					Paddings.padding(BoxScopes.INSTANCE.align(androidx.compose.ui.b.a.a, bottomCenter), 0f, 0f, 0f, 25f, 7),
					16f
				),
				false, composer, 196608, 12
			)
			composer.V(false)
		} else {
			composer.K(-1413112365)
			composer.V(false)
		}
		composer.V(true)
	} else {
		composer.v()
	}
	val scope = composer.X()
	if (scope != null) {
		// The stored lambda captures p4, list and onItemClick, so the same arguments are available
		// again.
		scope.d = RecomposeLambda(p4, 1, list, onItemClick)
	}
}

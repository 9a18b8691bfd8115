/*
 * Renders one lazy-list entry: the group at the given index in list becomes an outer row, and each
 * ItemValuesModel in that group becomes an inner bordered row with a clickable remove icon and a
 * text label. The body is emitted only when composer.B accepts the flags folded into dirty.
 * Clicking an icon runs a RemoveItemAction that shares selectedItems, filterEntries,
 * refreshToggle, searchText, sortIndex, selectionIndex and pages with the rest of the screen and
 * edits the group's list in place.
 */
package ir.talletix.ui.center.component

import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode

import ir.talletix.network.model.BasePageModel
import ir.talletix.network.model.ItemValuesModel
import ir.talletix.ui.general.TextLabel
import ir.talletix.ui.landing.LandingViewModel

import unnamed.AlignmentDefaults
import unnamed.BorderModifiers
import unnamed.Borders
import unnamed.ClickModifiers
import unnamed.CollectionSizes
import unnamed.ColorResources
import unnamed.ComposerChecks
import unnamed.CornerShapes
import unnamed.DimenResources
import unnamed.FourArgFunction
import unnamed.IconComposable
import unnamed.IconProvider
import androidx.compose.runtime.MutableIntState
import unnamed.ItemScope
import unnamed.NoArgFunction
import unnamed.NodeUpdater
import unnamed.ObservableMap
import androidx.compose.runtime.MutableState
import unnamed.Paddings
import androidx.compose.runtime.State
import unnamed.SizeModifiers

/** Lazy-list item content: a row with one bordered entry per item of the group, each with a remove icon and its name. */
class CategoryItemsContent(
    private val list: List<Pair<String, List<ItemValuesModel>>>,
    private val pages: State<Map<String, BasePageModel?>>,
    private val pageKey: String,
    private val sortIndex: MutableIntState,
    private val selectionIndex: MutableIntState,
    private val model: LandingViewModel,
    private val selectedItems: ObservableMap<String, List<ItemValuesModel>>,
    private val filterEntries: MutableState<List<Pair<String, List<ItemValuesModel>>>>,
    private val refreshToggle: MutableState<Boolean>,
    private val searchText: MutableState<String>,
) : FourArgFunction<ItemScope, Int, androidx.compose.runtime.a, Int, Unit> {
    /**
     * index must be a valid position in list, since list[index] throws for any other value.
     */
    override fun invoke(
        itemScope: ItemScope,
        index: Int,
        composer: androidx.compose.runtime.a,
        changed: Int,
    ): Unit {
        var dirty: Int
        // When changed has neither bit of 6 set, dirty gains 4 or 2 from composer.J(itemScope);
        // for example, changed 0 with J true gives dirty 4.
        if((changed and 6) == 0) {
            dirty = (if(composer.J(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Index gets the same step with the bits of 48, so changed 0, J true and h false yield
        // dirty 20.
        if((changed and 48) == 0) {
            dirty = dirty or (if(composer.h(index)) 32 else 16)
        }
        // The first argument is dirty's lowest bit, and the second is whether dirty's bits under
        // 147 differ from 146; with dirty 20, 20 and 147 is 16, so it passes (0, true).
        if(composer.B(dirty and 1, (dirty and 147) != 146)) {
            val pair = list[index]
            composer.K(752893313)
            // The same arrangement and verticalAlignment serve the outer row here and every inner
            // row built in the loop.
            val arrangement = androidx.compose.foundation.layout.a.a_5
            val verticalAlignment = AlignmentDefaults.INSTANCE.rowAlignment
            val maArrangement = androidx.compose.foundation.layout.i.a(arrangement, verticalAlignment, composer, 48)
            val keyHash = composer.w()
            // Folds the value from composer.w() into an Int by XORing its upper 32 bits into the
            // lower ones: 0x100000002 gives 1 xor 2, which is 3.
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localCompositionLocalMap = composer.z()
            // This base modifier is the outer row's modifier and also the start of every padding
            // chain in the loop, so no inner modifier inherits the row's materialized form.
            val modifier = androidx.compose.ui.b.a.a
            val materialized = ComposedModifierKt.c(composer, modifier)
            val factory = ComposeUiNode.Companion.b
            // The NullPointerException after failInvalidApplier keeps control from reaching the
            // node writes below when composer.t() is null.
            if(composer.t() == null) {
                ComposerChecks.failInvalidApplier()
                throw NullPointerException()
            }
            composer.r()
            if(composer.m()) composer.k(factory) else composer.A()
            NodeUpdater.set(ComposeUiNode.Companion.f, composer, maArrangement)
            NodeUpdater.set(ComposeUiNode.Companion.e, composer, localCompositionLocalMap)
            NodeUpdater.set(ComposeUiNode.Companion.g, composer, compositeKeyHash)
            NodeUpdater.update(composer, ComposeUiNode.Companion.h)
            NodeUpdater.set(ComposeUiNode.Companion.d, composer, materialized)
            composer.K(1512709224)
            val items = pair.second
            val k = CollectionSizes.sizeOrDefault(items, 10)
            val results = ArrayList<Unit>(k)
            // An empty group gives an outer row with no inner rows.
            for(itemValuesModel in items) {
                val padded = Paddings.all(modifier, DimenResources.dimen(2131165376, composer))
                val cl = Borders.stroke(1.0f, ColorResources.color(2131099993, composer))
                val roundRect = CornerShapes.rounded(20.0f)
                // Padding, then a 1.0 stroke border with 20.0 rounded corners, then symmetric
                // padding, so the symmetric padding lies inside the border.
                val modifier1 = Paddings.symmetric(
                    BorderModifiers.border(padded, cl.width, cl.brush, roundRect),
                    DimenResources.dimen(2131165370, composer),
                    DimenResources.dimen(2131165372, composer),
                )
                val maArrangement1 = androidx.compose.foundation.layout.i.a(arrangement, verticalAlignment, composer, 48)
                val keyHash1 = composer.w()
                val compositeKeyHash1 = (keyHash1 xor (keyHash1 ushr 32)).toInt()
                val localCompositionLocalMap1 = composer.z()
                val materialized1 = ComposedModifierKt.c(composer, modifier1)
                val factory1 = ComposeUiNode.Companion.b
                if(composer.t() == null) {
                    ComposerChecks.failInvalidApplier()
                    throw NullPointerException()
                }
                composer.r()
                if(composer.m()) composer.k(factory1) else composer.A()
                NodeUpdater.set(ComposeUiNode.Companion.f, composer, maArrangement1)
                NodeUpdater.set(ComposeUiNode.Companion.e, composer, localCompositionLocalMap1)
                NodeUpdater.set(ComposeUiNode.Companion.g, composer, compositeKeyHash1)
                NodeUpdater.update(composer, ComposeUiNode.Companion.h)
                NodeUpdater.set(ComposeUiNode.Companion.d, composer, materialized1)
                val icon = IconProvider.removeIcon()
                val iconModifier = SizeModifiers.size(
                    Paddings.all(modifier, DimenResources.dimen(2131165372, composer)),
                    DimenResources.dimen(2131165337, composer),
                )
                // The remove action is remembered and recreated only when one of its inputs changes.
                val invalid = composer.j(pair) or composer.j(itemValuesModel) or composer.J(pages) or
                    composer.J(pageKey) or composer.J(sortIndex) or composer.J(selectionIndex) or
                    composer.j(model)
                // A stored value identical to androidx.compose.runtime.a.a_2.a forces creation
                // just as an input change does, and each new action is passed to composer.D.
                var onRemove = composer.f()
                // selectedItems, filterEntries, refreshToggle and searchText are not among the
                // checked inputs, so a kept action goes on using the objects it was built with.
                if(invalid || onRemove === androidx.compose.runtime.a.a_2.a) {
                    onRemove = RemoveItemAction(
                        pair,
                        itemValuesModel,
                        selectedItems,
                        pageKey,
                        model,
                        filterEntries,
                        refreshToggle,
                        pages,
                        sortIndex,
                        searchText,
                        selectionIndex,
                    )
                    composer.D(onRemove)
                }
                // The cast holds for any action created above, since RemoveItemAction implements
                // NoArgFunction.
                IconComposable.draw(
                    icon,
                    "",
                    ClickModifiers.clickable(iconModifier, false, null, onRemove as NoArgFunction<Unit>, 15),
                    ColorResources.color(2131099996, composer),
                    composer,
                    48,
                    0,
                )
                val c2 = Paddings.withDefaults(modifier, DimenResources.dimen(2131165372, composer), 0.0f, 2)
                // A null itemName is shown as an empty label instead of failing.
                val s = itemValuesModel.itemName ?: ""
                TextLabel.draw(c2, s, 0, false, 0L, 0, 0, 0, null, composer, 0, 508)
                composer.I()
                results.add(Unit)
            }
            composer.C()
            composer.I()
            composer.C()
        } else {
            // When composer.B returns false, the whole row body and its remove actions are
            // skipped.
            composer.v()
        }
        return Unit
    }
}

/*
 * Renders one row of a lazy list by looking up the container at the given index and passing it,
 * with the shared view models, callbacks and two observed states, to renderContainerComponent. The
 * class captures everything the row needs in its constructor, and the list calls invoke with the
 * item scope, index, composer and change flags. When isAnimated is true, the row is wrapped in a
 * Box layout node with a remembered Animatable that runs from 0 to 1 in a LaunchedEffect and feeds
 * a graphicsLayer, plus the item's placement and fade animations. Otherwise the row is rendered
 * directly, without a wrapper or any animation.
 */
package ir.talletix.ui.center.component

import android.content.Context

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.IntOffset

import ir.talletix.network.model.ContainerModel
import ir.talletix.network.model.LandingPageModel
import ir.talletix.ui.center.DynamicViewModel
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.MainViewModel

import kotlinx.coroutines.CoroutineScope

import unnamed.ScreenController

/**
 * The constructor holds all shared inputs, so each row differs only by the index given to invoke.
 * listState and landingPageState are read during composition, which makes a change in either
 * recompose the rows that read them.
 */
class CenterDetailItemRenderer(
    private val items: List<ContainerModel>,
    private val isAnimated: Boolean?,
    private val pages: List<Any?>,
    private val landingViewModel: LandingViewModel,
    private val dynamicViewModel: DynamicViewModel,
    private val screenController: ScreenController,
    private val context: Context,
    private val onClick: (Int) -> Unit,
    private val selectedIndex: Int?,
    private val flag1: Boolean?,
    private val flag2: Boolean?,
    private val mainViewModel: MainViewModel,
    private val onNavigate: (Int) -> Unit,
    private val listState: State<List<Any?>>,
    private val landingPageState: State<LandingPageModel?>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * changed arrives with status bits for itemScope (bits 1 to 2), index (bits 4 to 5) and bit 7.
     * Bits that are still zero are filled in from the composer's own comparison before deciding
     * whether to skip.
     */
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changedLocal = changed
        if ((changedLocal and 0b0110) == 0) {
            changedLocal = changedLocal or if (composer.changed(itemScope)) 0b0100 else 0b0010
        }
        if ((changedLocal and 0b00110000) == 0) {
            changedLocal = changedLocal or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        // Skipping happens only when the masked flags equal 0b10010010, meaning bit 7 is set and
        // both itemScope and index are reported unchanged. For example, changed of 0 with both
        // unchanged gives 0b00010010, which does not match, so the row still executes.
        if (!composer.shouldExecute((changedLocal and 0b10010011) != 0b10010010, changedLocal and 1)) {
            composer.skipToGroupEnd()
            return
        }

        // An index outside items throws here, so the list's item count must match items.size.
        val detail = items[index]
        val dynamicFlipping = changedLocal

        // Every start group here has a matching endReplaceGroup in both branches, so the
        // composer's group structure stays balanced whichever branch runs.
        composer.startReplaceGroup(-1433652295)
        if (isAnimated == true) {
            composer.startReplaceGroup(-1433661689)
            // Animatable is recreated whenever the row id (or the model hash) changes
            val key = detail.rowID
            // A null rowID falls back to the model's hashCode. A change in either makes this true
            // and replaces the remembered Animatable with a new one starting at 0.
            val shouldReset = composer.changed(key ?: detail.hashCode())
            val rememberedAnimatable = composer.rememberedValue()
            val animatable = if (shouldReset || rememberedAnimatable == Composer.Empty) {
                val value = Animatable(0f)
                composer.updateRememberedValue(value)
                value
            } else {
                @Suppress("UNCHECKED_CAST")
                rememberedAnimatable as Animatable<Float, AnimationVector1D>
            }
            // The effect is keyed on the same identity as the Animatable, so a new row identity
            // restarts the animation from 0.
            val keyId = detail.rowID ?: detail.hashCode()
            // A new Animatable instance invalidates the remembered lambda, so the effect never
            // animates an Animatable that has been replaced.
            val shouldLaunch = composer.changedInstance(animatable)
            val rememberedEffect = composer.rememberedValue()
            val effect = if (shouldLaunch || rememberedEffect == Composer.Empty) {
                val value: suspend CoroutineScope.() -> Unit = { animatable.animateTo(1f) }
                composer.updateRememberedValue(value)
                value
            } else {
                @Suppress("UNCHECKED_CAST")
                rememberedEffect as suspend CoroutineScope.() -> Unit
            }
            LaunchedEffect(keyId, effect, composer)
            // The graphicsLayer block is rebuilt for the same reason, so it always reads the
            // current Animatable.
            val shouldInvoke = composer.changedInstance(animatable)
            val rememberedLayer = composer.rememberedValue()
            val function = if (shouldInvoke || rememberedLayer == Composer.Empty) {
                val value = FloatAnimationUpdater(animatable)
                composer.updateRememberedValue(value)
                value
            } else {
                rememberedLayer
            }
            @Suppress("UNCHECKED_CAST")
            val modifier = Modifier.graphicsLayer(function as Function1<GraphicsLayerScope, Unit>)
            val itemModifier = with(itemScope) {
                // Fade in, placement and fade out all use springs with stiffness 400. Placement
                // uses the IntOffset visibility threshold so movements settle in whole pixels.
                modifier.animateItem(
                    fadeInSpec = spring(stiffness = 400f),
                    placementSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold),
                    fadeOutSpec = spring(stiffness = 400f)
                )
            }

            // Box layout node wrapping the animated item
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            // The key hash, the composition locals and the materialized modifier are computed
            // before the node starts, then set on it below.
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(itemModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // When the composer is inserting, a new layout node is created. Otherwise the existing
            // node at this position is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            updater.init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            updater.set(materialized, ComposeUiNode.SetModifier)
            // Both states are read inside the node, so renderContainerComponent's content becomes
            // the Box's children.
            val listValue = listState.value
            val pagesValue = landingPageState.value
            // The first flag value shifts the index status bits down into the first parameter's
            // slot and ORs in the stability flags of ContainerModel and LandingPageModel.
            renderContainerComponent(
                index,
                detail,
                pages,
                listValue,
                landingViewModel,
                dynamicViewModel,
                screenController,
                context,
                pagesValue,
                onClick,
                selectedIndex,
                flag1,
                flag2,
                mainViewModel,
                onNavigate,
                composer,
                ((dynamicFlipping shr 3) and 0b1110) or (ContainerModel.`$stable` shl 3) or
                    0b1001000000000000000 or (LandingPageModel.`$stable` shl 24),
                4096,
                0
            )
            // This closes the node begun by startReusableNode and must come after all of the child
            // content.
            composer.endNode()
            composer.endReplaceGroup()
        } else {
            // The non-animated branch makes the same renderContainerComponent call, but with no
            // wrapping node and no item modifier.
            composer.startReplaceGroup(-1431485334)
            val listValue = listState.value
            val pagesValue = landingPageState.value
            renderContainerComponent(
                index,
                detail,
                pages,
                listValue,
                landingViewModel,
                dynamicViewModel,
                screenController,
                context,
                pagesValue,
                onClick,
                selectedIndex,
                flag1,
                flag2,
                mainViewModel,
                onNavigate,
                composer,
                ((dynamicFlipping shr 3) and 0b1110) or (ContainerModel.`$stable` shl 3) or
                    0b1001000000000000000 or (LandingPageModel.`$stable` shl 24),
                4096,
                0
            )
            composer.endReplaceGroup()
        }
        composer.endReplaceGroup()
    }
}

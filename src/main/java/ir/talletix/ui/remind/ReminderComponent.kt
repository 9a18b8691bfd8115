/*
 * Two composable functions follow the same pattern. Each tests its change flags, then emits a
 * column node and its children, and finally stores a restart lambda that captures its own
 * arguments. ReminderAnimation emits content from the Lottie Compose package and then an
 * ElasticLabel. ReminderComponent resolves a ReminderViewModel from the owner read off the
 * composer and reads its items. It also builds or reuses a clicked flag, a coroutine scope and a
 * selected-reminder state, and hands them, with the LandingViewModel and Context, to
 * ReminderScreenContent. The displayed list therefore comes from ReminderViewModel, while the
 * passed-in LandingViewModel only travels along to the content and the color effect.
 */
package ir.talletix.ui.remind

import android.content.Context
import androidx.compose.material3.p
import androidx.compose.runtime.o
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.a0
import ir.talletix.network.model.ReminderModel
import ir.talletix.ui.general.ElasticLabel
import ir.talletix.ui.landing.LandingViewModel
import kotlin.coroutines.EmptyCoroutineContext
import unnamed.CapturingRestartLambda
import unnamed.ColorEffectLambda
import unnamed.IndexedRestartLambda
import unnamed.ProgressProvider
import unnamed.ReminderScreenContent
import unnamed.a6
import androidx.compose.runtime.MutableState
import unnamed.bq0
import unnamed.cv4
import unnamed.em0
import unnamed.f53
import unnamed.g01
import unnamed.g22
import unnamed.gm0
import unnamed.gq0
import unnamed.h33
import unnamed.hl
import unnamed.hx3
import unnamed.i22
import unnamed.ia6
import unnamed.ik6
import unnamed.iu0
import unnamed.ma2
import unnamed.mz5
import unnamed.og6
import unnamed.pz2
import unnamed.q01
import unnamed.rg6
import unnamed.te5
import unnamed.tm1
import unnamed.ya6
import unnamed.yl0

fun ReminderAnimation(changed: Int, composer: androidx.compose.runtime.a) {
    val impl = composer.p(-382013954)
    // The second argument is false only when changed is 0; any set bit, for example changed = 1,
    // makes it true, while the first argument carries bit 0 alone.
    if (impl.B(changed and 1, changed != 0)) {
        val columnModifier = te5.c
        val measurePolicy = androidx.compose.foundation.layout.b.a(
            androidx.compose.foundation.layout.a.e,
            a6.a.n, impl, 54
        )
        val keyHash = impl.T
        // Folds the high 32 bits of the key into the low ones before truncating to Int: for
        // keyHash 0x1_0000_0002 the shift gives 1, the xor gives 0x1_0000_0003, and toInt keeps 3.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = impl.Q()
        val materialized = ComposedModifierKt.c(impl, columnModifier)
        val factory = ComposeUiNode.Companion.b
        // Emits the layout node and applies its measure policy, locals and modifier.
        if (impl.a_5 == null) {
            // With a null a_5, bq0.p() runs and a NullPointerException follows, so nothing after
            // this point executes.
            bq0.p()
            throw NullPointerException()
        }
        impl.r()
        // The factory reaches k only when S is true; otherwise A is called and the factory goes
        // unused.
        if (impl.S) {
            impl.k(factory)
        } else {
            impl.A()
        }
        ya6.t(ComposeUiNode.Companion.f, impl, measurePolicy)
        ya6.t(ComposeUiNode.Companion.e, impl, localMap)
        ya6.t(ComposeUiNode.Companion.g, impl, compositeKeyHash)
        ya6.r(impl, ComposeUiNode.Companion.h)
        ya6.t(ComposeUiNode.Companion.d, impl, materialized)

        val compositionResult = com.airbnb.lottie.compose.d.c(
            com.airbnb.lottie.compose.c.e(2131820548),
            impl
        )
        val animationState = com.airbnb.lottie.compose.a.a(compositionResult.value as f53?, impl)
        val animationModifier = yl0.y(te5.e(te5.n(androidx.compose.ui.b.a.a, 250.0f), 250.0f), 1.0f, 1.0f)
        val composition = compositionResult.value as f53?
        val stateChanged = impl.J(animationState)
        var progress = impl.f()
        // A new ProgressProvider is built only when stateChanged is true or the slot still holds
        // the sentinel; otherwise the object returned by f() is passed on as is.
        if (stateChanged || progress === androidx.compose.runtime.a.a_2.a) {
            progress = ProgressProvider(animationState, 2)
            impl.D(progress)
        }
        // The slot value is typed Any?, so it is cast to g22<Float> before use; the composition
        // read here is the same value that was used to build animationState.
        com.airbnb.lottie.compose.b.a(composition, progress as g22<Float>, animationModifier, null, impl, 384, 127992)

        val label = ik6.F(2131886301, impl)
        ElasticLabel(
            g01.C(te5.a_5, 0.0f, mz5.k(2131165368, impl), 1), label, 3, false, 0L, 0, 0, 0,
            null, impl, 0, 504
        )
        impl.V(true)
    } else {
        impl.v()
    }
    // This runs after both branches, so even a pass that took the else path stores a lambda
    // holding the original changed value.
    val restartScope = impl.X()
    if (restartScope != null) {
        restartScope.d = IndexedRestartLambda(changed, 3)
    }
}

fun ReminderComponent(
    padding: hx3,
    model: LandingViewModel,
    composer: androidx.compose.runtime.a,
    changed: Int
) {
    val impl = composer.p(-115652857)
    // Each parameter adds two possible bits, 4 or 2 for padding and 32 or 16 for model, depending
    // on j. With both j calls false and changed 0, dirty is 2 or 16 = 18.
    val dirty = (if (impl.j(padding)) 4 else 2) or changed or (if (impl.j(model)) 32 else 16)
    // 0x13 keeps bits 0, 1 and 4, so the test fails only for the pattern 18. A padding change
    // gives 4 or 16 = 20, which masks to 16, so the second argument is true.
    if (impl.B(dirty and 1, (dirty and 0x13) != 18)) {
        val owner = impl.L(h33.a) as rg6?
        if (owner == null) {
            hl.n("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Returning here skips everything below, including the restart-scope assignment at the
            // end of the function.
            return
        }
        val factory = ma2.a(a0.b(owner), impl)
        val extras = a0.a(owner)
        val viewModel = og6.a(
            cv4.a(ReminderViewModel::class.java), owner, null, factory, extras, impl
        ) as ReminderViewModel
        // The list shown comes from ReminderViewModel.items, not from the model parameter.
        val reminders = o.b(viewModel.items, impl)
        val sheetState = p.f(true, null, impl, 6, 2)

        // Each of the three slots follows the same rule: when f() returns the sentinel, a new
        // value is made and passed to D; otherwise the returned value is cast and used.
        var clickedSlot = impl.f()
        val empty = androidx.compose.runtime.a.a_2.a
        if (clickedSlot === empty) {
            clickedSlot = androidx.compose.runtime.p.c(false)
            impl.D(clickedSlot)
        }
        val reminderClicked = clickedSlot as MutableState<Boolean>

        var scopeSlot = impl.f()
        if (scopeSlot === empty) {
            scopeSlot = tm1.i(EmptyCoroutineContext, impl)
            impl.D(scopeSlot)
        }
        val coroutineScope = scopeSlot as q01

        var reminderSlot = impl.f()
        if (reminderSlot === empty) {
            // The selected reminder starts as null; ReminderVisibleEffect fills it, and
            // ReminderDeleteEffect removes nothing while it stays null.
            reminderSlot = androidx.compose.runtime.p.c(null)
            impl.D(reminderSlot)
        }
        val reminderState = reminderSlot as MutableState<ReminderModel?>

        val background = (impl.L(gm0.a_5) as em0).n
        val effectKey = ia6.a
        // The effect is recreated when the model or the color changes.
        val effectChanged = ((dirty and 0x70) == 32 || impl.j(model)) or impl.i(background)
        var effect = impl.f()
        if (effectChanged || effect === empty) {
            effect = ColorEffectLambda(model, background, 1)
            impl.D(effect)
        }
        pz2.a(effectKey, null, effect as i22, impl, 6)

        val context = impl.L(AndroidCompositionLocals_androidKt.b) as Context
        val columnModifier = te5.c
        val measurePolicy = androidx.compose.foundation.layout.b.a(
            androidx.compose.foundation.layout.a.c,
            a6.a.m, impl, 0
        )
        val keyHash = impl.T
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = impl.Q()
        val materialized = ComposedModifierKt.c(impl, columnModifier)
        val nodeFactory = ComposeUiNode.Companion.b
        // Emits the layout node and applies its measure policy, locals and modifier.
        if (impl.a_5 == null) {
            // This is the same guard as in ReminderAnimation: a null a_5 ends the call with a
            // NullPointerException.
            bq0.p()
            throw NullPointerException()
        }
        impl.r()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.A()
        }
        ya6.t(ComposeUiNode.Companion.f, impl, measurePolicy)
        ya6.t(ComposeUiNode.Companion.e, impl, localMap)
        ya6.t(ComposeUiNode.Companion.g, impl, compositeKeyHash)
        ya6.r(impl, ComposeUiNode.Companion.h)
        ya6.t(ComposeUiNode.Companion.d, impl, materialized)

        // The content lambda receives the list, both the model and the context, the scope, the
        // sheet state, the padding and the two MutableState instances built above, so whatever it
        // composes shares those exact instances.
        iu0.a(
            CompositionLocalsKt.n.a(LayoutDirection.Rtl),
            gq0.b(
                1078529041,
                ReminderScreenContent(
                    reminders,
                    model,
                    context,
                    coroutineScope,
                    sheetState,
                    padding,
                    reminderState,
                    reminderClicked
                ),
                impl
            ),
            impl,
            56
        )
        impl.V(true)
    } else {
        impl.v()
    }
    val restartScope = impl.X()
    if (restartScope != null) {
        // Captures changed rather than dirty, together with padding and model, so a restart
        // replays the call with the flags it first received.
        restartScope.d = CapturingRestartLambda(changed, 4, padding, model)
    }
}

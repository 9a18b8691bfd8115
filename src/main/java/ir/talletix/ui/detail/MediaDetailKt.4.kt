package ir.talletix.ui.detail

import android.content.Context
import android.content.res.Resources
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import coil3.compose.AsyncImagePainter
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.general.AppText
import unnamed.ContainerBoxListKt
import unnamed.Function0
import unnamed.Function1
import unnamed.HeaderRestartLambda
import unnamed.ItemClickLambda
import unnamed.MutableState
import unnamed.PlaceholderRestartLambda
import unnamed.ProgramClickLambda
import unnamed.ProgramListRestartLambda
import unnamed.SectionRestartLambda
import unnamed.TextClickLambda
import unnamed.TextContentLambda
import unnamed.Unit
import unnamed.a6
import unnamed.b05
import unnamed.bq0
import unnamed.dm0
import unnamed.eg1
import unnamed.em0
import unnamed.eu3
import unnamed.fy0
import unnamed.g01
import unnamed.gm0
import unnamed.gq0
import unnamed.hx3
import unnamed.ik6
import unnamed.kl0
import unnamed.mz5
import unnamed.nb0
import unnamed.o61
import unnamed.pl0
import unnamed.te5
import unnamed.ut2
import unnamed.vo
import unnamed.wj2
import unnamed.x00
import unnamed.x35
import unnamed.x54
import unnamed.xj0
import unnamed.y07
import unnamed.y15
import unnamed.ya6
import unnamed.yl0

fun DetailPlaceholder(
    changed: Int,
    composer: androidx.compose.runtime.a,
) {
    val restarted = composer.p(-299342049)
    if (restarted.B(changed and 1, changed != 0)) {
        val fillWidth = te5.a_5
        val columnPolicy = androidx.compose.foundation.layout.b.a(androidx.compose.foundation.layout.a.c, a6.a.n, restarted, 48)
        val keyHash = restarted.T
        // Folds the 64-bit key into an Int by XOR-ing its high and low halves, for example
        // 0x0000000100000002 becomes 1 xor 2 = 3.
        val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = restarted.Q()
        val materialized = ComposedModifierKt.c(restarted, fillWidth)
        val factory = ComposeUiNode.Companion.b
        // Nothing below runs without a_5; the NullPointerException is thrown before any node work
        // starts.
        if (restarted.a_5 == null) {
            bq0.p()
            throw NullPointerException()
        }
        restarted.r()
        if (restarted.S) {
            restarted.k(factory)
        } else {
            restarted.A()
        }
        ya6.t(ComposeUiNode.Companion.f, restarted, columnPolicy)
        ya6.t(ComposeUiNode.Companion.e, restarted, localMap)
        ya6.t(ComposeUiNode.Companion.g, restarted, compositeKey)
        ya6.r(restarted, ComposeUiNode.Companion.h)
        ya6.t(ComposeUiNode.Companion.d, restarted, materialized)
        // The same dimension is used for both padding arguments, so the first bar gets equal
        // padding on both axes.
        val horizontal = mz5.k(2131165367, restarted)
        val vertical = mz5.k(2131165367, restarted)
        val modifierBase = androidx.compose.ui.b.a.a
        // The first bar is sized 120 and 25. The others use 20 with widths of 140, 110 and 150, so
        // the bars come out staggered.
        val firstLine = te5.e(te5.n(g01.B(modifierBase, horizontal, vertical), 120.0f), 25.0f)
        val firstShape = b05.a(20.0f)
        val firstHighlight = yl0.z(restarted)
        val colorsLocal = gm0.a_5
        // The placeholder is passed true, so the bar always draws. The text is empty, so only the
        // placeholder shape shows.
        AppText.BodyText(
            com.google.accompanist.placeholder.a.b(
                firstLine,
                true,
                (restarted.L(colorsLocal) as em0).A,
                firstShape,
                firstHighlight
            ), "", 0, false, 0L, 0, 0, 0, null, restarted, 48, 508
        )
        // Same two sizing calls as the first bar but in the other order, with 20 and 140.
        val secondLine = te5.n(
            te5.e(g01.B(modifierBase, mz5.k(2131165367, restarted), mz5.k(2131165370, restarted)), 20.0f),
            140.0f
        )
        val secondShape = b05.a(20.0f)
        val secondHighlight = yl0.z(restarted)
        AppText.BodyText(
            com.google.accompanist.placeholder.a.b(
                secondLine,
                true,
                (restarted.L(colorsLocal) as em0).A,
                secondShape,
                secondHighlight
            ),
            "",
            0,
            false,
            0L,
            0,
            0,
            0,
            null,
            restarted,
            48,
            508
        )
        val thirdLine = te5.e(
            te5.n(g01.B(modifierBase, mz5.k(2131165367, restarted), mz5.k(2131165370, restarted)), 110.0f),
            20.0f
        )
        val thirdShape = b05.a(20.0f)
        val thirdHighlight = yl0.z(restarted)
        AppText.BodyText(
            com.google.accompanist.placeholder.a.b(
                thirdLine,
                true,
                (restarted.L(colorsLocal) as em0).A,
                thirdShape,
                thirdHighlight
            ),
            "",
            0,
            false,
            0L,
            0,
            0,
            0,
            null,
            restarted,
            48,
            508
        )
        val fourthLine = te5.e(
            te5.n(g01.B(modifierBase, mz5.k(2131165367, restarted), mz5.k(2131165370, restarted)), 150.0f),
            20.0f
        )
        val fourthShape = b05.a(20.0f)
        val fourthHighlight = yl0.z(restarted)
        AppText.BodyText(
            com.google.accompanist.placeholder.a.b(
                fourthLine,
                true,
                (restarted.L(colorsLocal) as em0).A,
                fourthShape,
                fourthHighlight
            ),
            "",
            0,
            false,
            0L,
            0,
            0,
            0,
            null,
            restarted,
            48,
            508
        )
        // Closes the node opened at r() above; every r() needs exactly one V(true).
        restarted.V(true)
    } else {
        restarted.v()
    }
    val scope = restarted.X()
    if (scope != null) {
        // Stores the caller's changed value so a restart re-runs this function with the same
        // flags.
        scope.d = PlaceholderRestartLambda(changed)
    }
}

fun DetailHeader(
    color: Int,
    colored: Boolean,
    dimmed: Boolean,
    title: String,
    clickValue: String,
    subtitle: String,
    caption: String,
    controller: hx3,
    composer: androidx.compose.runtime.a,
    changed: Int,
) {
    val restarted = composer.p(559268880)
    // Each parameter takes two bits, the higher one when the value differs from last time and the
    // lower one when it matches. For example, color uses 4/2, colored 32/16 and controller
    // 8388608/4194304. The caller's changed bits are OR-ed in unconditionally.
    val dirty = (changed or (if (restarted.h(color)) 4 else 2) or
        (if (restarted.c(colored)) 32 else 16) or
        (if (restarted.c(dimmed)) 256 else 128) or
        (if (restarted.J(title)) 2048 else 1024) or
        (if (restarted.J(clickValue)) 16384 else 8192) or
        (if (restarted.J(subtitle)) 131072 else 65536) or
        (if (restarted.J(caption)) 1048576 else 524288) or
        (if (restarted.j(controller)) 8388608 else 4194304))
    // 4793490 is the sum of every "same" bit (2+16+128+1024+8192+65536+524288+4194304). The body
    // is skipped only when every parameter matches and bit 0 is clear.
    if (restarted.B(dirty and 1, (4793491 and dirty) != 4793490)) {
        val fillWidth = te5.a_5
        val top = mz5.k(2131165367, restarted)
        // Shifting by 6 moves title's bits from 2048/1024 down to 32/16, the slot of TitleText's
        // second argument. For example, 2048 shr 6 = 32.
        AppText.TitleText(
            g01.E(
                fillWidth,
                mz5.k(2131165367, restarted),
                top,
                mz5.k(2131165367, restarted),
                0.0f,
                8
            ), title, 0, true, 0L, 0, 0, 0, null, restarted, dirty shr 6 and 112 or 3072, 500
        )
        val horizontal = mz5.k(2131165367, restarted)
        val vertical = mz5.k(2131165370, restarted)
        val modifierBase = androidx.compose.ui.b.a.a
        val dividerModifier = g01.B(modifierBase, horizontal, vertical).m(fillWidth)
        val dividerColor: Long
        // Divider color: colored and dimmed gives y15.p(2, base), colored only gives y15.g(4,
        // base), and not colored gives pl0.e whatever color and dimmed are.
        if (colored) {
            val baseColor = x35.c(color)
            if (dimmed) {
                dividerColor = y15.p(2, baseColor)
            } else {
                dividerColor = y15.g(4, baseColor)
            }
        } else {
            dividerColor = pl0.e
        }
        eg1.a(dividerModifier, 2.0f, dividerColor, restarted, 48, 0)
        val cardBase = g01.B(modifierBase, mz5.k(2131165367, restarted), mz5.k(2131165370, restarted)).m(fillWidth)
        val colorsLocal = gm0.a_5
        val cardBackground = ik6.h(cardBase, (restarted.L(colorsLocal) as em0).p, b05.a(10.0f))
        // 57344 masks clickValue's bits, and the result equals 16384 only when clickValue changed.
        // The click lambda is rebuilt then, or when controller differs.
        val invalid = (dirty and 57344).let { it == 16384 } or restarted.j(controller)
        var onClick = restarted.f()
        // Otherwise the stored lambda is reused. On first composition the slot holds the a_2.a
        // sentinel, so one is always created.
        if (invalid || onClick == androidx.compose.runtime.a.a_2.a) {
            onClick = TextClickLambda(2, clickValue, controller)
            restarted.D(onClick)
        }
        nb0.b(
            xj0.b(cardBackground, false, null, onClick as Function0<*>, 15),
            null,
            x54.f((restarted.L(colorsLocal) as em0).p, restarted),
            x54.g(62, mz5.k(2131165280, restarted)),
            null,
            gq0.b(-1476812158, TextContentLambda(0, caption, subtitle), restarted),
            restarted,
            196608,
            18
        )
    } else {
        restarted.v()
    }
    val scope = restarted.X()
    if (scope != null) {
        // Passes the original changed value, not dirty, so the flags are recomputed on restart.
        scope.d = HeaderRestartLambda(color, colored, dimmed, title, clickValue, subtitle, caption, controller, changed)
    }
}

fun ProgramList(
    color: Int,
    changed: Int,
    controller: hx3,
    composer: androidx.compose.runtime.a,
    model: DetailModel?,
    option: Boolean,
) {
    val restarted = composer.p(1223991409)
    // Captured once and checked before each of the nested nodes below.
    val applier = restarted.a_5
    var dirty: Int
    // Bits are computed only for parameters whose bits the caller left at zero.
    if ((changed and 6) == 0) {
        dirty = (if (restarted.h(color)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x180) == 0) {
        // Bit 0x200 of changed selects whether model is compared with J or with j.
        dirty = dirty or (if (if ((changed and 0x200) == 0) restarted.J(model) else restarted.j(model)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restarted.j(controller)) 2048 else 1024)
    }
    // 1154 is 2+128+1024, the "same" bits for color, model and controller. The body is skipped
    // only when all three match and bit 0 is clear.
    if (restarted.B(dirty and 1, (dirty and 0x483) != 1154)) {
        val programs = if (model != null) model.programs else null
        // A null model or a null program list renders nothing at all, not even the heading or
        // divider.
        if (programs == null) {
            restarted.K(-343987980)
            restarted.V(false)
        } else {
            restarted.K(-343987979)
            val heading = ik6.F(2131886593, restarted)
            val fillWidth = te5.a_5
            val top = mz5.k(2131165367, restarted)
            AppText.TitleText(
                g01.E(
                    fillWidth,
                    mz5.k(2131165367, restarted),
                    top,
                    mz5.k(2131165367, restarted),
                    0.0f,
                    8
                ), heading, 0, true, 0L, 0, 0, 0, null, restarted, 3072, 500
            )
            val horizontal = mz5.k(2131165367, restarted)
            val vertical = mz5.k(2131165370, restarted)
            val modifierBase = androidx.compose.ui.b.a.a
            eg1.a(g01.B(modifierBase, horizontal, vertical).m(fillWidth), 2.0f, x35.c(color), restarted, 48, 0)
            val resources = restarted.L(AndroidCompositionLocals_androidKt.c) as Resources
            val arrangement = androidx.compose.foundation.layout.a.c
            val alignment = a6.a.m
            val columnPolicy = androidx.compose.foundation.layout.b.a(arrangement, alignment, restarted, 0)
            val keyHash = restarted.T
            val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = restarted.Q()
            val materialized = ComposedModifierKt.c(restarted, fillWidth)
            val factory = ComposeUiNode.Companion.b
            if (applier == null) {
                bq0.p()
                throw NullPointerException()
            }
            restarted.r()
            if (restarted.S) {
                restarted.k(factory)
            } else {
                restarted.A()
            }
            ya6.t(ComposeUiNode.Companion.f, restarted, columnPolicy)
            ya6.t(ComposeUiNode.Companion.e, restarted, localMap)
            ya6.t(ComposeUiNode.Companion.g, restarted, compositeKey)
            ya6.r(restarted, ComposeUiNode.Companion.h)
            ya6.t(ComposeUiNode.Companion.d, restarted, materialized)
            restarted.K(12163123)
            // One result per program, as produced by mapping the list
            val results = ArrayList<Any>(kl0.E(programs, 10))
            // Each program builds a column holding a clickable row (image, then a text column) and
            // a divider below it.
            for (program in programs) {
                val itemFill = te5.a_5
                val itemPolicy = androidx.compose.foundation.layout.b.a(arrangement, alignment, restarted, 0)
                val itemKeyHash = restarted.T
                val itemKey = (itemKeyHash xor (itemKeyHash ushr 32)).toInt()
                val itemLocals = restarted.Q()
                val itemModifier = ComposedModifierKt.c(restarted, itemFill)
                val itemFactory = ComposeUiNode.Companion.b
                if (applier == null) {
                    bq0.p()
                    throw NullPointerException()
                }
                restarted.r()
                if (restarted.S) {
                    restarted.k(itemFactory)
                } else {
                    restarted.A()
                }
                val setMeasurePolicy = ComposeUiNode.Companion.f
                ya6.t(setMeasurePolicy, restarted, itemPolicy)
                val setLocals = ComposeUiNode.Companion.e
                ya6.t(setLocals, restarted, itemLocals)
                val setKey = ComposeUiNode.Companion.g
                ya6.t(setKey, restarted, itemKey)
                val attach = ComposeUiNode.Companion.h
                ya6.r(restarted, attach)
                val setModifier = ComposeUiNode.Companion.d
                ya6.t(setModifier, restarted, itemModifier)
                val rowPadding = g01.B(itemFill, mz5.k(2131165370, restarted), mz5.k(2131165372, restarted))
                // The click lambda is rebuilt when resources, controller or this program changes.
                // Otherwise the stored one is reused.
                val invalid = restarted.j(resources) or restarted.j(controller) or restarted.j(program)
                var onClick = restarted.f()
                if (invalid || onClick == androidx.compose.runtime.a.a_2.a) {
                    onClick = ProgramClickLambda(resources, controller, program, 1)
                    restarted.D(onClick)
                }
                val clickableRow = xj0.b(rowPadding, false, null, onClick as Function0<*>, 15)
                val rowPolicy = androidx.compose.foundation.layout.i.a(
                    androidx.compose.foundation.layout.a.a_5,
                    a6.a.k,
                    restarted,
                    48
                )
                val rowKeyHash = restarted.T
                val rowKey = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                val rowLocals = restarted.Q()
                val rowModifier = ComposedModifierKt.c(restarted, clickableRow)
                if (applier == null) {
                    bq0.p()
                    throw NullPointerException()
                }
                restarted.r()
                if (restarted.S) {
                    restarted.k(itemFactory)
                } else {
                    restarted.A()
                }
                ya6.t(setMeasurePolicy, restarted, rowPolicy)
                ya6.t(setLocals, restarted, rowLocals)
                vo.e(rowKey, restarted, setKey, restarted, attach)
                ya6.t(setModifier, restarted, rowModifier)
                // With weights 2 and 3 the image takes 2/5 of the row and the text 3/5. On a
                // 500-wide row that is 200 and 300.
                val image = program.image
                // Layout weights must be positive
                val imageWeight = 2.0f
                if (!(imageWeight > 0.0)) {
                    wj2.a("invalid weight; must be greater than zero")
                }
                // 1.7777778 is 16/9, so a 200-wide image is 112.5 tall.
                coil3.compose.e.a(
                    image,
                    "",
                    o61.i(
                        y07.d(
                            ut2(
                                if (imageWeight > Float.MAX_VALUE) Float.MAX_VALUE else imageWeight,
                                true
                            ), 1.7777778f
                        ),
                        b05.a(mz5.k(2131165363, restarted))
                    ),
                    fy0.a.a,
                    null,
                    restarted,
                    1572912,
                    1976
                )
                val textWeight = 3.0f
                if (!(textWeight > 0.0)) {
                    wj2.a("invalid weight; must be greater than zero")
                }
                val textModifier = g01.C(ut2(
                    if (textWeight > Float.MAX_VALUE) Float.MAX_VALUE else textWeight,
                    true
                ), mz5.k(2131165370, restarted), 0.0f, 2)
                val textPolicy = androidx.compose.foundation.layout.b.a(androidx.compose.foundation.layout.a.e, alignment, restarted, 6)
                val textKeyHash = restarted.T
                val textKey = (textKeyHash xor (textKeyHash ushr 32)).toInt()
                val textLocals = restarted.Q()
                val textMaterialized = ComposedModifierKt.c(restarted, textModifier)
                if (applier == null) {
                    bq0.p()
                    throw NullPointerException()
                }
                restarted.r()
                if (restarted.S) {
                    restarted.k(itemFactory)
                } else {
                    restarted.A()
                }
                ya6.t(setMeasurePolicy, restarted, textPolicy)
                ya6.t(setLocals, restarted, textLocals)
                vo.e(textKey, restarted, setKey, restarted, attach)
                ya6.t(setModifier, restarted, textMaterialized)
                val title = program.title
                // A null title shows as an empty string. The same applies to radio below.
                AppText.TitleText(
                    itemFill,
                    title ?: "",
                    0,
                    false,
                    0L,
                    0,
                    0,
                    0,
                    null,
                    restarted,
                    6,
                    508
                )
                x00.c(restarted, te5.e(modifierBase, mz5.k(2131165370, restarted)))
                val radio = program.radio
                AppText.BodyText(itemFill, if (radio != null) radio else "", 0, false, (restarted.L(gm0.a_5) as em0).y, 0, 0, 0, null, restarted, 6, 492)
                // The first V(true) closes the text column and the second closes the row. The
                // order must mirror the r() calls above.
                restarted.V(true)
                restarted.V(true)
                eg1.a(
                    g01.B(modifierBase, mz5.k(2131165367, restarted), mz5.k(2131165376, restarted)).m(itemFill),
                    2.0f,
                    dm0.a(2131099765, restarted),
                    restarted,
                    48,
                    0
                )
                // Closes the per-program column opened at the top of the loop.
                restarted.V(true)
                results.add(Unit.a)
            }
            // Closes the K(12163123) group, then the outer column, then the branch group.
            // Reordering these would mismatch the opens.
            restarted.V(false)
            restarted.V(true)
            val done = Unit.a
            restarted.V(false)
        }
    } else {
        restarted.v()
    }
    val scope = restarted.X()
    if (scope != null) {
        scope.d = ProgramListRestartLambda(color, changed, controller, model, option)
    }
}

fun RelatedSection(
    color: Int,
    model: DetailModel?,
    controller: hx3,
    composer: androidx.compose.runtime.a,
    changed: Int,
) {
    val restarted = composer.p(-609673820)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (restarted.h(color)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (if ((changed and 0x40) == 0) restarted.J(model) else restarted.j(model)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restarted.j(controller)) 256 else 128)
    }

    // 146 is 2+16+128, the "same" bits for color, model and controller. The body is skipped only
    // when all three match and bit 0 is clear.
    if (restarted.B(dirty and 1, (dirty and 0x93) != 146)) {
        val related = if (model != null) model.related else null

        // A null model or a null related list renders nothing, so the fallback title is never
        // loaded.
        if (related == null) {
            restarted.K(624088426)
            restarted.V(false)
        } else {
            restarted.K(624088427)
            // A null relatedBoxTitle falls back to a string resource. Each path opens K with its
            // own key before the shared V(false).
            var relatedBoxTitle = model?.relatedBoxTitle
            if (relatedBoxTitle == null) {
                restarted.K(1332344952)
                relatedBoxTitle = ik6.F(2131886658, restarted)
            } else {
                restarted.K(1332344146)
            }
            restarted.V(false)
            val fillWidth = te5.a_5
            val top = mz5.k(2131165367, restarted)
            AppText.TitleText(
                g01.E(
                    fillWidth,
                    mz5.k(2131165367, restarted),
                    top,
                    mz5.k(2131165367, restarted),
                    0.0f,
                    8
                ), relatedBoxTitle, 0, true, 0L, 0, 0, 0, null, restarted, 3072, 500
            )
            val horizontal = mz5.k(2131165367, restarted)
            val vertical = mz5.k(2131165370, restarted)
            eg1.a(g01.B(androidx.compose.ui.b.a.a, horizontal, vertical).m(fillWidth), 2.0f, x35.c(color), restarted, 48, 0)

            val context = restarted.L(AndroidCompositionLocals_androidKt.b) as Context
            // The item click lambda is rebuilt when controller or context changes. Otherwise the
            // stored one is reused.
            val invalid = restarted.j(controller) or restarted.j(context)
            var onItemClick = restarted.f()
            if (invalid || onItemClick == androidx.compose.runtime.a.a_2.a) {
                onItemClick = ItemClickLambda(1, controller, context)
                restarted.D(onItemClick)
            }
            ContainerBoxListKt.ContainerBoxList(related, onItemClick as Function1<*, *>, restarted, 48)
            restarted.V(false)
        }
    } else {
        restarted.v()
    }

    val scope = restarted.X()
    if (scope != null) {
        // Passes the original changed value so the flags are recomputed on restart.
        scope.d = SectionRestartLambda(color, model, controller, changed, 0)
    }
}

fun readToggle(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun readFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun readVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

fun readEnabled(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun readPainter(state: MutableState<AsyncImagePainter.b?>): AsyncImagePainter.b? {
    return state.value
}

fun readCount(state: eu3): Int {
    return state.n()
}

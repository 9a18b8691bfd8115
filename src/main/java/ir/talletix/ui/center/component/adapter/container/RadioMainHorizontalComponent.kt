/*
 * Draws item cards under an animated wave, each sized by its distance from viewportCenter.
 * RadioMainHorizontal loads container state via uv4.a, then emits the wave and a cu2.b row whose
 * ds4 content captures loading flags, card width, colours, layout info and the focused index.
 * ItemCard turns that distance into animated height, alpha, width and a text emphasis for
 * itemCardComponent, which draws logo, progress, optional video badge, title and, on the focused
 * index, a name and schedule button. LoadingPlaceholder draws fixed placeholder shapes. Cached
 * values are read with composer.f(), checked against the sentinel a_2.a and stored with
 * composer.D.
 */
@file:Suppress("UNCHECKED_CAST")

package ir.talletix.ui.center.component.adapter.container

import android.content.Context
import android.content.res.Configuration

import androidx.compose.animation.core.c
import androidx.compose.animation.core.h
import androidx.compose.foundation.layout.i
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.graphics.e
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import ir.talletix.network.model.BoxesModel
import ir.talletix.network.model.ContainerModel
import ir.talletix.network.model.RadioIconsModel
import ir.talletix.ui.center.DynamicViewModel
import ir.talletix.ui.general.TextComponents

import kotlin.coroutines.EmptyCoroutineContext

import unnamed.a6
import unnamed.ag1
import unnamed.b05
import unnamed.bi2
import unnamed.bm1
import unnamed.bq0
import unnamed.bs4
import unnamed.cj1
import unnamed.cs4
import unnamed.cu2
import unnamed.cy2
import unnamed.dm0
import unnamed.ds4
import unnamed.e25
import unnamed.eh4
import unnamed.eh5
import unnamed.em0
import unnamed.f53
import unnamed.fd6
import unnamed.fl
import unnamed.fs4
import unnamed.fy0
import unnamed.g01
import unnamed.g22
import unnamed.g7
import unnamed.gc6
import unnamed.gm0
import unnamed.gs4
import unnamed.h94
import androidx.compose.runtime.State
import unnamed.hl
import unnamed.hs4
import unnamed.hx2
import androidx.navigation.NavController
import unnamed.i22
import unnamed.i30
import unnamed.ik6
import unnamed.is4
import unnamed.iv2
import unnamed.jg2
import unnamed.js4
import unnamed.kn4
import unnamed.ks4
import unnamed.ls4
import unnamed.mh6
import unnamed.ms4
import unnamed.mz5
import unnamed.nc0
import unnamed.nd2
import unnamed.o40
import unnamed.o61
import unnamed.oa4
import unnamed.ob4
import unnamed.on3
import unnamed.ox2
import unnamed.oy5
import unnamed.p21
import unnamed.p30
import unnamed.pg5
import unnamed.pl0
import unnamed.q01
import unnamed.q75
import unnamed.qh2
import unnamed.rm0
import unnamed.sr4
import unnamed.t10
import unnamed.t86
import unnamed.te5
import unnamed.th5
import unnamed.tm1
import unnamed.tt5
import unnamed.tz1
import unnamed.u3
import unnamed.uv4
import unnamed.v86
import unnamed.vo
import unnamed.vp4
import unnamed.wg
import unnamed.wl0
import unnamed.wz5
import unnamed.x00
import unnamed.x35
import unnamed.xj0
import unnamed.y07
import unnamed.y15
import unnamed.ya6
import unnamed.yl0

/** Draws the animated wave behind the radio strip. */
fun animatedWave(
    modifier: androidx.compose.ui.b,
    duration: Int,
    damping: Float,
    height: Float,
    influence: Float,
    parentComposer: androidx.compose.runtime.a,
    changed: Int,
) {
    // These start as the caller's values and are set to 25, 0.0007 and 0.02 only when the body
    // runs, so the restart lambda gs4 then receives those constants; height is passed through
    // unchanged.
    var waveDuration = duration
    var waveDamping = damping
    var waveInfluence = influence
    val composer = parentComposer.p(-593921332)
    // The modifier adds 4 or 2 from composer.J and height adds 2048 or 1024 from composer.g. 0x1b0
    // and 0x6000 fill the duration, damping and influence slots without any check, and the
    // caller's changed is ORed in as well.
    val dirty = changed or (if (composer.J(modifier)) 4 else 2) or 0x1b0 or
        (if (composer.g(height)) 2048 else 1024) or 0x6000
    // The second argument is false only when the bits under 0x2493 equal 9362 (2 + 16 + 128 + 1024
    // + 8192). Because the fixed bits are always present, this needs bit 0 clear and
    // composer.J(modifier) and composer.g(height) both false, unless changed supplies other bits.
    if (composer.B(dirty and 1, (dirty and 0x2493) != 9362)) {
        // The ob4 cache is made on the first pass, when the slot holds the sentinel, and the
        // stored object is used on every later pass.
        var drawCache = composer.f()
        val empty = androidx.compose.runtime.a.a_2.a
        if (drawCache === empty) {
            drawCache = ob4()
            composer.D(drawCache)
        }
        val waveCache = drawCache as ob4
        // Wave phase loops from 0 to 600 over 50 seconds.
        val time = c.a(
            c.c("wave", composer, 0), 0f, 600f,
            wg.a(6, 0L, wg.f(50000, 0, bm1.d, 2), null),
            "time", composer, 29112, 0
        )
        // onDraw is rebuilt when composer.J(time) or composer.j(waveCache) is true or the height
        // slot holds 2048; otherwise the stored fs4 is kept. fs4 is built from the constants 0.02
        // and 0.0007 together with the cache, height and time.
        val invalid = composer.J(time) or composer.j(waveCache) or ((dirty and 0x1c00) == 2048)
        var onDraw = composer.f()
        if (invalid || onDraw === empty) {
            val draw = fs4(0.02f, waveCache, 0.0007f, height, time)
            composer.D(draw)
            onDraw = draw
        }
        // Only the modifier slot of dirty (mask 0xe) goes on to e25.b together with the draw
        // lambda.
        e25.b(modifier, onDraw as i22<Any?, Unit>, composer, dirty and 0xe)
        waveDuration = 25
        waveInfluence = 0.02f
        waveDamping = 0.0007f
    } else {
        composer.v()
    }
    // This runs whether or not the body ran. gs4 holds the modifier, the three possibly replaced
    // values, height and the original changed.
    val restartScope = composer.X()
    if (restartScope != null) {
        restartScope.d = gs4(modifier, waveDuration, waveDamping, height, waveInfluence, changed)
    }
}

/** Horizontal radio strip: wave header above a row of item cards. */
fun RadioMainHorizontal(
    model: ContainerModel,
    listRadioIcon: List<RadioIconsModel>,
    interaction: NavController,
    viewModel: DynamicViewModel,
    callback: g22<Unit>,
    onItemClick: i22<in BoxesModel, Unit>,
    parentComposer: androidx.compose.runtime.a,
    changed: Int,
) {
    val composer = parentComposer.p(-484525653)
    val applier = composer.a_5
    // Each parameter owns three bits from bit 1: model 1–3, listRadioIcon 4–6, interaction 7–9,
    // viewModel 10–12, callback 13–15, onItemClick 16–18. When the caller left a slot's two low
    // bits at 0, the function sets its higher or lower value (4/2, 32/16, 256/128, 2048/1024,
    // 131072/65536). A third bit (8, 0x40, 0x1000) picks composer.j over composer.J; callback's
    // slot is never filled.
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composer.J(model) else composer.j(model)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or
            (if (if ((changed and 0x40) == 0) composer.J(listRadioIcon) else composer.j(listRadioIcon)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.j(interaction)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or
            (if (if ((changed and 0x1000) == 0) composer.J(viewModel) else composer.j(viewModel)) 2048 else 1024)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.j(onItemClick)) 131072 else 65536)
    }
    // The second argument is false only when the bits under 0x10493 equal 66706. That requires bit
    // 0 clear, the values 2, 16, 128 and 1024 in the first four slots, and 65536 for onItemClick;
    // callback is outside the mask.
    if (composer.B(dirty and 1, (dirty and 0x10493) != 66706)) {
        // The flags pack viewModel's slot moved down to bits 1–3 (shr 9, mask 0xe), a constant 8,
        // ContainerModel's stability shifted by 3, and model's slot moved up to bits 4–6 (shl 3,
        // mask 0x70). The result's a, b and c are then used as container, loading flag and error
        // flag.
        val loadState = uv4.a(
            ((dirty shr 9) and 0xe) or 8 or (ContainerModel.`$stable` shl 3) or ((dirty shl 3) and 0x70),
            composer, model, viewModel
        )
        val container = loadState.a
        val isLoading = loadState.b
        val isError = loadState.c
        val fillMaxWidth = te5.a_5
        // The root modifier passes dimension resource 2131165372 to g01.E; the same resource sets
        // the row spacing further down.
        val rootModifier = g01.E(fillMaxWidth, 0f, mz5.k(2131165372, composer), 0f, 0f, 13)
        val rootPolicy = i30.c(a6.a.a, false)
        // Emits the root layout node.
        val rootKeyHash = composer.T
        // The 64-bit key composer.T is folded to an Int by XOR-ing its high half into its low
        // half; 0x0000000100000002 gives 3.
        val rootCompositeKey = (rootKeyHash xor (rootKeyHash ushr 32)).toInt()
        val rootLocals = composer.Q()
        val rootMaterialized = ComposedModifierKt.c(composer, rootModifier)
        val createNode = ComposeUiNode.Companion.b
        // Without an applier, bq0.p() is called and a NullPointerException is thrown, so nothing
        // below runs. The same guard comes before every composer.r() call in this file.
        if (applier == null) {
            bq0.p()
            throw NullPointerException()
        }
        composer.r()
        // composer.S decides between composer.k(createNode) and composer.A(). After either, the
        // ya6 calls set policy, locals and key, run ya6.r with applyNode, then set the modifier,
        // in that order.
        if (composer.S) {
            composer.k(createNode)
        } else {
            composer.A()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.f
        ya6.t(setMeasurePolicy, composer, rootPolicy)
        val setLocals = ComposeUiNode.Companion.e
        ya6.t(setLocals, composer, rootLocals)
        val setCompositeKey = ComposeUiNode.Companion.g
        ya6.t(setCompositeKey, composer, rootCompositeKey)
        val applyNode = ComposeUiNode.Companion.h
        ya6.r(composer, applyNode)
        val setModifier = ComposeUiNode.Companion.d
        ya6.t(setModifier, composer, rootMaterialized)
        // The nc0 layer object is made once, when the slot holds the sentinel. It is applied with
        // e.a to the full-width modifier before yl0.y(…, 2f, 1.4f).
        var waveLayer = composer.f()
        val empty = androidx.compose.runtime.a.a_2.a
        if (waveLayer === empty) {
            waveLayer = nc0(10)
            composer.D(waveLayer)
        }
        val waveModifier = yl0.y(e.a(fillMaxWidth, waveLayer as i22<Any?, Unit>), 2f, 1.4f)
        val center = a6.a.e
        // Duration, damping, influence and changed are all passed as 0. animatedWave draws with
        // its own constants, and height comes from gc6.a(100f).
        animatedWave(te5.e(p30.a_5.b(waveModifier, center), 170f), 0, 0f, gc6.a(100f, composer), 0f, composer, 0)
        // This one listState object feeds the focused-index state, layoutInfo, the fling behaviour
        // and the row.
        val listState = cy2.a(0, 0, composer, 3)
        val columnPolicy = androidx.compose.foundation.layout.b.a(
            androidx.compose.foundation.layout.a.c, a6.a.m, composer, 0
        )
        val columnKeyHash = composer.T
        val columnCompositeKey = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
        val columnLocals = composer.Q()
        val columnMaterialized = ComposedModifierKt.c(composer, fillMaxWidth)
        if (applier == null) {
            bq0.p()
            throw NullPointerException()
        }
        composer.r()
        if (composer.S) {
            composer.k(createNode)
        } else {
            composer.A()
        }
        ya6.t(setMeasurePolicy, composer, columnPolicy)
        ya6.t(setLocals, composer, columnLocals)
        vo.e(columnCompositeKey, composer, setCompositeKey, composer, applyNode)
        ya6.t(setModifier, composer, columnMaterialized)
        val localConfiguration = AndroidCompositionLocals_androidKt.a
        val screenWidth = (composer.L(localConfiguration) as Configuration).screenWidthDp.toFloat()
        // For screenWidthDp 360 the card width is 360 / 3.2 = 112.5. The integer dp value is
        // divided as a Double before conversion to Float.
        val cardWidth = ((composer.L(localConfiguration) as Configuration).screenWidthDp / 3.2).toFloat()
        var focusedIndexState = composer.f()
        if (focusedIndexState === empty) {
            // focusedIndexState is built once from listState and stored. Later passes read it as
            // State without rebuilding it.
            focusedIndexState = eh5.b(g7(6, listState))
            composer.D(focusedIndexState)
        }
        val focusedIndex = focusedIndexState as State
        // layoutInfo is read from listState on every pass. viewportCenter is the mean of
        // layoutInfo.g() and layoutInfo.k(); with 0 and 1080 it is 540.
        val layoutInfo = listState.j()
        val viewportStart = layoutInfo.k()
        val viewportCenter = (layoutInfo.g() + viewportStart) / 2f
        // The colour map is rebuilt when composer.J(container) is true or the slot is empty. Null
        // boxes give an empty map, and two boxes with the same itemId keep the later box's colour.
        val containerChanged = composer.J(container)
        var colorMap = composer.f()
        if (containerChanged || colorMap === empty) {
            val boxes = container.boxes
            // Item colours come as "r,g,b"; anything else falls back to the default colour.
            colorMap = boxes?.associate { box ->
                val rgb = box.color?.split(",")
                // Exactly three comma-separated parts are required; "10,20" or "10,20,30,40" fall
                // back to pl0.g. Each part must be a plain integer; text such as " 20" or "abc"
                // also falls back to pl0.g.
                val parts = rgb?.takeIf { it.size == 3 }?.map { it.toIntOrNull() }
                val boxColor = if (parts != null && parts.all { it != null }) {
                    // Parsed parts get alpha 220, so "255,128,0" becomes x35.d(255, 128, 0, 220).
                    x35.d(parts[0]!!, parts[1]!!, parts[2]!!, 220)
                } else {
                    pl0.g
                }
                // The key is itemId, which may be null. ItemCard looks colours up by box.itemId
                // and uses pl0.g when there is no entry.
                box.itemId to pl0(boxColor)
            } ?: emptyMap<String?, pl0>()
            composer.D(colorMap)
        }
        val highlightMap = colorMap as Map<String?, pl0>
        // Continuing the 360 dp case: (360 − 112.5) / 2 − 10 = 113.75, which fills both of the
        // first two padding values of g01.i.
        val sidePadding = (screenWidth - cardWidth) / 2f - 10f
        val contentPadding = g01.i(sidePadding, sidePadding, 0f, 10)
        val flingBehavior = bq0.G(listState, composer)
        val rowModifier = te5.e(te5.a_5, 200f)
        val spacing = mz5.k(2131165372, composer)
        // Items are spaced by dimension resource 2131165372, passed to the arrangement with true
        // and hl(0).
        val arrangement = androidx.compose.foundation.layout.a.h(spacing, true, hl(0))
        // ds4 is rebuilt when any of these holds: onItemClick's slot is 131072; a composer check
        // on the loading flags, cardWidth, container, highlightMap, focusedIndex, layoutInfo or
        // viewportCenter is true; listRadioIcon's slot is 32, or bit 0x40 is set and composer.j is
        // true; or composer.j(interaction) is true. viewModel and callback are not captured.
        val contentChanged = ((dirty and 0x70000) == 131072) or
            (composer.c(isLoading) or composer.c(isError) or composer.g(cardWidth) or composer.j(container) or
                composer.j(highlightMap) or composer.J(focusedIndex) or composer.j(layoutInfo) or
                composer.g(viewportCenter)) or
            ((dirty and 0x70) == 32 || ((dirty and 0x40) != 0 && composer.j(listRadioIcon))) or
            composer.j(interaction)
        var rowContent = composer.f()
        // Otherwise the stored ds4 is kept with its earlier captures. Any value newly captured by
        // ds4 has to join the test above, or the row keeps the old value.
        if (contentChanged || rowContent === empty) {
            rowContent = ds4(
                isLoading, isError, container, cardWidth, highlightMap, layoutInfo, viewportCenter,
                onItemClick, listRadioIcon, interaction, focusedIndex
            )
            composer.D(rowContent)
        }
        cu2.b(
            rowModifier, listState, contentPadding, arrangement, a6.a.k, flingBehavior, false, null,
            rowContent as i22<Any?, Unit>, composer, 196614, 392
        )
        // There is one V(true) for each of the two nodes started with composer.r() above: the
        // column first, then the root.
        composer.V(true)
        composer.V(true)
    } else {
        composer.v()
    }
    val restartScope = composer.X()
    if (restartScope != null) {
        // sr4 gets all six arguments, the original changed and the constant 1.
        restartScope.d = sr4(model, listRadioIcon, interaction, viewModel, callback, onItemClick, changed, 1)
    }
}

/** Sizes and fades a card by its distance from the viewport centre. */
fun ItemCard(
    highlightMap: Map<String?, pl0>,
    box: BoxesModel,
    focusedIndex: Int?,
    index: Int,
    layoutInfo: ox2,
    viewportCenter: Float,
    cardWidth: Float,
    container: ContainerModel,
    onItemClick: i22<in BoxesModel, Unit>,
    listRadioIcon: List<RadioIconsModel>,
    interaction: NavController,
    parentComposer: androidx.compose.runtime.a,
    changed: Int,
) {
    val composer = parentComposer.p(1333329785)
    // Three-bit slots start at bit 1 for highlightMap, box, focusedIndex, index, layoutInfo,
    // viewportCenter, cardWidth, container, onItemClick and listRadioIcon, ending at bit 30.
    // interaction does not fit in changed, so its 4 or 2 is kept apart in interactionDirty.
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composer.J(highlightMap) else composer.j(highlightMap)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (if ((changed and 0x40) == 0) composer.J(box) else composer.j(box)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.J(focusedIndex)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(index)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or
            (if (if ((changed and 0x8000) == 0) composer.J(layoutInfo) else composer.j(layoutInfo)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.g(viewportCenter)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.g(cardWidth)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or
            (if (if ((changed and 0x1000000) == 0) composer.J(container) else composer.j(container)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.j(onItemClick)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or
            (if (if ((changed and 0x40000000) == 0) composer.J(listRadioIcon) else composer.j(listRadioIcon)) 536870912 else 268435456)
    }
    val interactionDirty = if (composer.j(interaction)) 4 else 2
    // The second argument is false only when bit 0 is clear, every slot under 0x12492493 holds its
    // lower value (together 306783378) and interactionDirty is 2.
    if (composer.B(dirty and 1, (dirty and 0x12492493) != 306783378 || (interactionDirty and 3) != 2)) {
        val highlight = highlightMap[box.itemId]
        var cardColor = highlight?.a ?: pl0.g
        // Only the card whose index equals focusedIndex goes through pl0.c(0.98f, …); a null
        // focusedIndex leaves every card's colour as looked up.
        if (focusedIndex != null && focusedIndex == index) {
            cardColor = pl0.c(0.98f, cardColor)
        }
        // isDarkColor is true when rm0.e of the colour is below 0.6. itemCardComponent then uses
        // white text and resource 2131100080 for the accent.
        val isDarkColor = rm0.e(x35.F(cardColor)) < 0.6
        // The index map is rebuilt when layoutInfo's slot holds 16384, when bit 0x8000 is set and
        // composer.J(layoutInfo) is true, or when the slot is empty. Each entry of layoutInfo.l()
        // is keyed by its index, and a later entry wins on a repeated index.
        val layoutChanged = (dirty and 0xe000) == 16384 ||
            ((dirty and 0x8000) != 0 && composer.J(layoutInfo))
        var itemsByIndex = composer.f()
        val empty = androidx.compose.runtime.a.a_2.a
        if (layoutChanged || itemsByIndex === empty) {
            itemsByIndex = layoutInfo.l().associateBy { it.index }
            composer.D(itemsByIndex)
        }
        val itemInfo = (itemsByIndex as Map<Int, hx2>)[index]
        // Indices absent from layoutInfo.l() skip all animation and take the fixed-size branch
        // below.
        if (itemInfo != null) {
            composer.K(1371013991)
            val offset = itemInfo.offset
            // 0 at the viewport centre, 1 at a full half-viewport away.
            val distance = (Math.abs(itemInfo.a() / 2f + offset - viewportCenter) / viewportCenter).coerceIn(0f, 1f)
            // Worked case: a() = 100, offset 490 and viewportCenter 540 give |50 + 490 − 540| /
            // 540 = 0. Offset 0 gives 490 / 540 ≈ 0.91.
            val transition = h.e(distance, "", composer, 48, 0)
            val transitionState = transition.a_5
            val heightConverter = eh4.F
            // When transition.g() is false, the start value is cached in a slot and read again
            // only when composer.J(transition) is true; otherwise transitionState.a() is read on
            // every pass. The alpha block below repeats this pattern.
            var initialHeightSource: Any?
            if (!transition.g()) {
                composer.K(1666573488)
                val transitionChanged = composer.J(transition)
                initialHeightSource = composer.f()
                if (transitionChanged || initialHeightSource === empty) {
                    // Reads the current state without recording a snapshot read.
                    val snapshot = pg5.a.a()
                    val readObserver = snapshot?.e()
                    val previous = pg5.a.b(snapshot)
                    try {
                        initialHeightSource = transitionState.a()
                    } finally {
                        pg5.a.e(snapshot, previous, readObserver)
                    }
                    composer.D(initialHeightSource)
                }
                composer.V(false)
            } else {
                composer.K(1666827533)
                composer.V(false)
                initialHeightSource = transitionState.a()
            }
            val initialHeightFraction = (initialHeightSource as Number).toFloat()
            composer.K(-781555466)
            // For cardWidth 112.5 the bounds are 1.4 · 112.5 + 50 = 207.5 and 1.1 · 112.5 − 10 =
            // 113.75; wl0.w receives them with the start fraction.
            val expandedHeight = 1.4f * cardWidth + 50f
            val collapsedHeight = 1.1f * cardWidth - 10f
            val initialHeight = wl0.w(expandedHeight, collapsedHeight, initialHeightFraction)
            composer.V(false)
            val initialHeightValue = cj1(initialHeight)
            val heightTargetChanged = composer.J(transition)
            var heightTargetState = composer.f()
            // The State states are stored per transition object; a new transition rebuilds all
            // three.
            if (heightTargetChanged || heightTargetState === empty) {
                heightTargetState = eh5.b(p21(transition, 1))
                composer.D(heightTargetState)
            }
            // The target fraction from the p21 state goes through wl0.w with the same two bounds
            // as the start height.
            val targetHeightFraction = ((heightTargetState as State).value as Number).toFloat()
            composer.K(-781555466)
            val targetHeight = wl0.w(expandedHeight, collapsedHeight, targetHeightFraction)
            composer.V(false)
            val targetHeightValue = cj1(targetHeight)
            val heightSegmentChanged = composer.J(transition)
            var heightSegmentState = composer.f()
            if (heightSegmentChanged || heightSegmentState === empty) {
                heightSegmentState = eh5.b(ks4(transition))
                composer.D(heightSegmentState)
            }
            (heightSegmentState as State).value
            composer.K(-1953972046)
            mh6.a
            val heightSpec = wg.e(0f, 0f, cj1(0.4f), 3)
            composer.V(false)
            // The height animates between the cj1 wrappers of the start and target heights with
            // heightSpec and converter eh4.F; its value is read back below as cj1.a.
            val heightAnimation = h.c(
                transition, initialHeightValue, targetHeightValue, heightSpec, heightConverter, composer, 196608
            )
            val alphaConverter = eh4.D
            var initialAlphaSource: Any?
            if (!transition.g()) {
                composer.K(1666573488)
                val transitionChanged = composer.J(transition)
                initialAlphaSource = composer.f()
                if (transitionChanged || initialAlphaSource === empty) {
                    val snapshot = pg5.a.a()
                    val readObserver = snapshot?.e()
                    val previous = pg5.a.b(snapshot)
                    try {
                        initialAlphaSource = transitionState.a()
                    } finally {
                        pg5.a.e(snapshot, previous, readObserver)
                    }
                    composer.D(initialAlphaSource)
                }
                composer.V(false)
            } else {
                composer.K(1666827533)
                composer.V(false)
                initialAlphaSource = transitionState.a()
            }
            val initialAlphaFraction = (initialAlphaSource as Number).toFloat()
            composer.K(-1715056461)
            composer.V(false)
            // Maps the fraction onto 0.7…1.0 through 1 − fraction: 0 gives 1.0, 0.5 gives 0.85 and
            // 1 gives 0.7.
            val initialAlpha = (1f - initialAlphaFraction) * 0.3f + 0.7f
            val alphaTargetChanged = composer.J(transition)
            var alphaTargetState = composer.f()
            if (alphaTargetChanged || alphaTargetState === empty) {
                alphaTargetState = eh5.b(ls4(transition))
                composer.D(alphaTargetState)
            }
            // The target alpha uses the fraction from the ls4 state with the same 0.7…1.0 mapping
            // as the start alpha.
            val targetAlphaFraction = ((alphaTargetState as State).value as Number).toFloat()
            composer.K(-1715056461)
            composer.V(false)
            val targetAlpha = (1f - targetAlphaFraction) * 0.3f + 0.7f
            val alphaSegmentChanged = composer.J(transition)
            var alphaSegmentState = composer.f()
            if (alphaSegmentChanged || alphaSegmentState === empty) {
                alphaSegmentState = eh5.b(ms4(transition))
                composer.D(alphaSegmentState)
            }
            (alphaSegmentState as State).value
            composer.K(-985243360)
            val alphaSpec = wg.e(0f, 0f, null, 7)
            composer.V(false)
            val alphaAnimation = h.c(transition, initialAlpha, targetAlpha, alphaSpec, alphaConverter, composer, 196608)
            // Width aims at wl0.w(cardWidth, cardWidth − 30, distance), whose two bounds are 112.5
            // and 82.5 for a 112.5 card. It is animated with wg.f(100, …) under the label "width".
            val width = (androidx.compose.animation.core.a.a(
                wl0.w(cardWidth, cardWidth - 30f, distance), wg.f(100, 0, bm1.d, 2),
                "width", composer, 384, 8
            ).value as cj1).a
            val height = (heightAnimation.value as cj1).a
            val alpha = (alphaAnimation.value as Number).toFloat()
            val boxes = container.boxes
            // emphasis comes from wl0.w(4, 0, distance). It is added to the font sizes and to the
            // logo padding in itemCardComponent.
            val emphasis = wl0.w(4f, 0f, distance)
            // Change bits are regrouped for itemCardComponent. onItemClick (bits 25–27) drops to
            // 19–21 and index (10–12) rises to 22–24. focusedIndex (7–9) becomes bits 1–3 of
            // changed1, listRadioIcon (28–30) becomes 4–6, and interactionDirty becomes 7–9.
            val shifted = dirty shr 6
            itemCardComponent(
                width, height, cardColor, distance, alpha, boxes, onItemClick, index, emphasis, isDarkColor,
                focusedIndex, listRadioIcon, interaction, composer,
                (shifted and 0x380000) or ((dirty shl 12) and 0x1c00000),
                (shifted and 0xe) or ((dirty shr 24) and 0x70) or ((interactionDirty shl 6) and 0x380)
            )
            composer.V(false)
        } else {
            composer.K(1372600602)
            val boxes = container.boxes
            val shifted = dirty shr 6
            // The fixed card uses width cardWidth − 20, height 120, distance 1, alpha 0.7 and
            // emphasis 0. 0x6006c30 sets bits in the height, distance, alpha and emphasis slots,
            // the four constant arguments.
            itemCardComponent(
                cardWidth - 20f, 120f, cardColor, 1f, 0.7f, boxes, onItemClick, index, 0f, isDarkColor,
                focusedIndex, listRadioIcon, interaction, composer,
                (shifted and 0x380000) or 0x6006c30 or ((dirty shl 12) and 0x1c00000),
                (shifted and 0xe) or ((dirty shr 24) and 0x70) or ((interactionDirty shl 6) and 0x380)
            )
            composer.V(false)
        }
    } else {
        composer.v()
    }
    val restartScope = composer.X()
    if (restartScope != null) {
        // hs4 holds every argument and the original changed; interactionDirty is computed again on
        // each run.
        restartScope.d = hs4(
            highlightMap, box, focusedIndex, index, layoutInfo, viewportCenter, cardWidth, container,
            onItemClick, listRadioIcon, interaction, changed
        )
    }
}

/** Placeholder card shown while items load. */
fun LoadingPlaceholder(
    itemScope: iv2,
    cardWidth: Float,
    parentComposer: androidx.compose.runtime.a,
    changed: Int,
) {
    val composer = parentComposer.p(-2029507264)
    val applier = composer.a_5
    // Only cardWidth's slot (bits 4–6) is filled here; itemScope's slot stays as the caller passed
    // it.
    val dirty = if ((changed and 0x30) == 0) {
        changed or (if (composer.g(cardWidth)) 32 else 16)
    } else {
        changed
    }
    // The second argument is false only when bit 0 is clear and the cardWidth slot holds 16.
    if (composer.B(dirty and 1, (dirty and 0x11) != 16)) {
        val horizontalPadding = mz5.k(2131165376, composer)
        val modifierCompanion = androidx.compose.ui.b.a.a
        // te5.n gets cardWidth and te5.e gets 120 + cardWidth; for 112.5 these are 112.5 and
        // 232.5.
        val cardModifier = te5.e(te5.n(g01.C(modifierCompanion, horizontalPadding, 0f, 2), cardWidth), 120f + cardWidth)
        val shadowColor = dm0.a(2131099765, composer)
        val shadowed = eh4.P(cardModifier, 5f, b05.a(15f), false, shadowColor, 12)
        val localColors = gm0.a_5
        // The card background is em0.p from the current colours; the placeholder tint below reads
        // em0.A from the same source.
        val background = ik6.h(shadowed, (composer.L(localColors) as em0).p, b05.a(15f))
        val topStart = a6.a.a
        val cardPolicy = i30.c(topStart, false)
        // Emits the card layout node.
        val cardKeyHash = composer.T
        val cardCompositeKey = (cardKeyHash xor (cardKeyHash ushr 32)).toInt()
        val cardLocals = composer.Q()
        val cardMaterialized = ComposedModifierKt.c(composer, background)
        val createNode = ComposeUiNode.Companion.b
        if (applier == null) {
            bq0.p()
            throw NullPointerException()
        }
        composer.r()
        if (composer.S) {
            composer.k(createNode)
        } else {
            composer.A()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.f
        ya6.t(setMeasurePolicy, composer, cardPolicy)
        val setLocals = ComposeUiNode.Companion.e
        ya6.t(setLocals, composer, cardLocals)
        val setCompositeKey = ComposeUiNode.Companion.g
        ya6.t(setCompositeKey, composer, cardCompositeKey)
        val applyNode = ComposeUiNode.Companion.h
        ya6.r(composer, applyNode)
        val setModifier = ComposeUiNode.Companion.d
        ya6.t(setModifier, composer, cardMaterialized)
        // Three nodes nest here: the card box, a centred column, and an image box sized by
        // cardWidth. The V(true) calls further down close them from the innermost out.
        val columnModifier = g01.B(te5.c, mz5.k(2131165376, composer), mz5.k(2131165370, composer))
        val centerHorizontally = a6.a.n
        val columnPolicy = androidx.compose.foundation.layout.b.a(
            androidx.compose.foundation.layout.a.e, centerHorizontally, composer, 54
        )
        val columnKeyHash = composer.T
        val columnCompositeKey = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
        val columnLocals = composer.Q()
        val columnMaterialized = ComposedModifierKt.c(composer, columnModifier)
        if (applier == null) {
            bq0.p()
            throw NullPointerException()
        }
        composer.r()
        if (composer.S) {
            composer.k(createNode)
        } else {
            composer.A()
        }
        ya6.t(setMeasurePolicy, composer, columnPolicy)
        ya6.t(setLocals, composer, columnLocals)
        vo.e(columnCompositeKey, composer, setCompositeKey, composer, applyNode)
        ya6.t(setModifier, composer, columnMaterialized)
        val imageBoxModifier = te5.n(modifierCompanion, cardWidth)
        val imageBoxPolicy = i30.c(topStart, false)
        val imageBoxKeyHash = composer.T
        val imageBoxCompositeKey = (imageBoxKeyHash xor (imageBoxKeyHash ushr 32)).toInt()
        val imageBoxLocals = composer.Q()
        val imageBoxMaterialized = ComposedModifierKt.c(composer, imageBoxModifier)
        if (applier == null) {
            bq0.p()
            throw NullPointerException()
        }
        composer.r()
        if (composer.S) {
            composer.k(createNode)
        } else {
            composer.A()
        }
        ya6.t(setMeasurePolicy, composer, imageBoxPolicy)
        ya6.t(setLocals, composer, imageBoxLocals)
        vo.e(imageBoxCompositeKey, composer, setCompositeKey, composer, applyNode)
        ya6.t(setModifier, composer, imageBoxMaterialized)
        val imagePadding = g01.A(modifierCompanion, mz5.k(2131165376, composer))
        val fillMaxWidth = te5.a_5
        val square = y07.d(imagePadding.m(fillMaxWidth), 1f)
        val circle = b05.a
        val clipped = o61.i(square, circle)
        val center = a6.a.e
        val aligned = p30.a_5.b(clipped, center)
        val imageHighlight = yl0.z(composer)
        // Three placeholders follow: a circular square image, a title bar of 20 and a subtitle bar
        // of 15. Each is tinted with em0.A at 0.3 and gets its own yl0.z highlight, with x00.c
        // spacers between them.
        x00.c(
            composer,
            com.google.accompanist.placeholder.a.b(
                aligned, true, pl0.c(0.3f, (composer.L(localColors) as em0).A), circle, imageHighlight
            )
        )
        // This closes the image box; the two V(true) at the end close the column and then the
        // card.
        composer.V(true)
        x00.c(composer, te5.e(modifierCompanion, mz5.k(2131165376, composer)))
        val titleModifier = te5.e(g01.A(modifierCompanion, mz5.k(2131165373, composer)).m(fillMaxWidth), 20f)
        val titleShape = b05.a(10f)
        val titleHighlight = yl0.z(composer)
        x00.c(
            composer,
            com.google.accompanist.placeholder.a.b(
                titleModifier, true, pl0.c(0.3f, (composer.L(localColors) as em0).A), titleShape, titleHighlight
            )
        )
        x00.c(composer, te5.e(modifierCompanion, mz5.k(2131165370, composer)))
        val subtitleModifier = te5.e(g01.A(modifierCompanion, mz5.k(2131165373, composer)).m(fillMaxWidth), 15f)
        val subtitleShape = b05.a(10f)
        val subtitleHighlight = yl0.z(composer)
        x00.c(
            composer,
            com.google.accompanist.placeholder.a.b(
                subtitleModifier, true, pl0.c(0.3f, (composer.L(localColors) as em0).A), subtitleShape, subtitleHighlight
            )
        )
        composer.V(true)
        composer.V(true)
    } else {
        composer.v()
    }
    val restartScope = composer.X()
    if (restartScope != null) {
        // is4 holds itemScope, cardWidth and the original changed.
        restartScope.d = is4(itemScope, cardWidth, changed)
    }
}

/** Card body: logo, progress, video badge, title and, on the focused card, its name and schedule button. */
fun itemCardComponent(
    width: Float,
    height: Float,
    color: Long,
    distance: Float,
    alpha: Float,
    boxes: List<BoxesModel>?,
    onItemClick: i22<in BoxesModel, Unit>,
    index: Int,
    emphasis: Float,
    isDarkColor: Boolean,
    focusedIndex: Int?,
    listRadioIcon: List<RadioIconsModel>,
    interaction: NavController,
    parentComposer: androidx.compose.runtime.a,
    changed: Int,
    changed1: Int,
) {
    val composer = parentComposer.p(433665238)
    val applier = composer.a_5
    // changed holds ten three-bit slots from bit 1: width, height, color, distance, alpha, boxes,
    // onItemClick, index, emphasis and isDarkColor. changed1 holds focusedIndex, listRadioIcon and
    // interaction. Only boxes and listRadioIcon choose between composer.J and composer.j, using
    // bits 0x40000 and 0x40.
    var dirty = if ((changed and 6) == 0) {
        changed or (if (composer.g(width)) 4 else 2)
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(height)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(color)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(distance)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(alpha)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (if ((changed and 0x40000) == 0) composer.J(boxes) else composer.j(boxes)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.j(onItemClick)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.h(index)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.g(emphasis)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.c(isDarkColor)) 536870912 else 268435456)
    }
    var dirty1 = if ((changed1 and 6) == 0) {
        changed1 or (if (composer.J(focusedIndex)) 4 else 2)
    } else {
        changed1
    }
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or
            (if (if ((changed1 and 0x40) == 0) composer.J(listRadioIcon) else composer.j(listRadioIcon)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.j(interaction)) 256 else 128)
    }
    // The second argument is false only when bit 0 is clear, every slot of changed reads its lower
    // value (306783378), and changed1's three slots read 2, 16 and 128.
    if (composer.B(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x93) != 146)) {
        val horizontalPadding = mz5.k(2131165376, composer)
        val modifierCompanion = androidx.compose.ui.b.a.a
        val sized = te5.e(te5.n(g01.C(modifierCompanion, horizontalPadding, 0f, 2), width), height)
        val cornerRadius = mz5.k(2131165361, composer)
        val cardShape = b05.a(mz5.k(2131165361, composer))
        // The shadow fades as the card moves away from the viewport centre.
        val cardModifier = ag1.j(sized, on3(cardShape, cornerRadius, color, (1f - distance) * 0.55f))
        val topStart = a6.a.a
        val cardPolicy = i30.c(topStart, false)
        // Emits the card layout node.
        val cardKeyHash = composer.w()
        // Here the key comes from composer.w() rather than composer.T, folded the same way.
        val cardCompositeKey = (cardKeyHash xor (cardKeyHash ushr 32)).toInt()
        val cardLocals = composer.Q()
        val cardMaterialized = ComposedModifierKt.c(composer, cardModifier)
        val createNode = ComposeUiNode.Companion.b
        if (applier == null) {
            bq0.p()
            throw NullPointerException()
        }
        composer.r()
        if (composer.S) {
            composer.k(createNode)
        } else {
            composer.A()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.f
        ya6.t(setMeasurePolicy, composer, cardPolicy)
        val setLocals = ComposeUiNode.Companion.e
        ya6.t(setLocals, composer, cardLocals)
        val setCompositeKey = ComposeUiNode.Companion.g
        ya6.t(setCompositeKey, composer, cardCompositeKey)
        val applyNode = ComposeUiNode.Companion.h
        ya6.r(composer, applyNode)
        val setModifier = ComposeUiNode.Companion.d
        ya6.t(setModifier, composer, cardMaterialized)
        // The first child fills the card with y15.g(1, color) in the rounded shape from resource
        // 2131165361.
        x00.c(composer, ik6.h(te5.c, y15.g(1, color), b05.a(mz5.k(2131165361, composer))))
        val surfaceColor = (composer.L(gm0.a_5) as em0).n
        val gradientCenterX = gc6.a(width, composer)
        val gradientRadius = gc6.a(width * 4f / 3f, composer)
        // The gradient is rebuilt only when width's slot holds 4 or the slot is empty, so a change
        // of surfaceColor alone keeps the old gradient.
        val widthChanged = (dirty and 0xe) == 4
        var gradient = composer.f()
        val empty = androidx.compose.runtime.a.a_2.a
        if (widthChanged || gradient === empty) {
            // The stops fade surfaceColor from alpha 0.6 at stop 0 through 0.5, 0.3 and 0.2 to
            // pl0.i at stop 1.
            val stops = arrayOf(
                0f to pl0(pl0.c(0.6f, surfaceColor)),
                0.3f to pl0(pl0.c(0.5f, surfaceColor)),
                0.5f to pl0(pl0.c(0.3f, surfaceColor)),
                0.7f to pl0(pl0.c(0.2f, surfaceColor)),
                1f to pl0(pl0.i),
            )
            // Offset(x = gradientCenterX, y = 0) in packed form.
            val gradientCenter = (gradientCenterX.toRawBits().toLong() shl 32) or
                (0f.toRawBits().toLong() and 0xffffffffL)
            // The radius is width · 4 / 3 before gc6.a, so a width of 120 gives 160. Colours and
            // positions are split from the same pairs, which keeps their orders matched.
            gradient = vp4(stops.map { it.second }, stops.map { it.first }, gradientCenter, gradientRadius, 2)
            composer.D(gradient)
        }
        val fillMaxSize = te5.c
        x00.c(composer, ik6.g(fillMaxSize, gradient as o40, b05.a(mz5.k(2131165361, composer)), 4))
        val contentModifier = g01.B(fillMaxSize, mz5.k(2131165376, composer), mz5.k(2131165370, composer))
        // These are the raw boxes and index slots; 131072 and 8388608 are their higher values.
        val boxesDirty = dirty and 0x70000
        val indexDirty = dirty and 0x1c00000
        // The semantics lambda nd2 is rebuilt when boxes' slot holds 131072, or bit 0x40000 is set
        // and composer.j(boxes) is true, or index's slot holds 8388608.
        val semanticsChanged = (boxesDirty == 131072 || ((dirty and 0x40000) != 0 && composer.j(boxes))) or
            (indexDirty == 8388608)
        var semantics = composer.f()
        if (semanticsChanged || semantics === empty) {
            semantics = nd2(index, boxes)
            composer.D(semantics)
        }
        val semanticsModifier = q75.a(contentModifier, true, semantics as i22<Any?, Unit>)
        val clickDirty = dirty and 0x380000
        // bs4 is rebuilt on the same boxes and index tests or when onItemClick's slot holds
        // 1048576. A capture added to bs4 must join this test, or the stored handler keeps the old
        // value.
        val clickChanged = (boxesDirty == 131072 || ((dirty and 0x40000) != 0 && composer.j(boxes))) or
            (clickDirty == 1048576) or (indexDirty == 8388608)
        var onCardClick = composer.f()
        if (clickChanged || onCardClick === empty) {
            onCardClick = bs4(boxes, onItemClick, index)
            composer.D(onCardClick)
        }
        // Clicks land on the whole content column, which also carries the semantics lambda.
        val clickable = xj0.b(semanticsModifier, false, null, onCardClick as g22<Unit>, 15)
        val centerHorizontally = a6.a.n
        val columnPolicy = androidx.compose.foundation.layout.b.a(
            androidx.compose.foundation.layout.a.e, centerHorizontally, composer, 54
        )
        val columnKeyHash = composer.w()
        val columnCompositeKey = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
        val columnLocals = composer.Q()
        val columnMaterialized = ComposedModifierKt.c(composer, clickable)
        if (applier == null) {
            bq0.p()
            throw NullPointerException()
        }
        composer.r()
        if (composer.S) {
            composer.k(createNode)
        } else {
            composer.A()
        }
        ya6.t(setMeasurePolicy, composer, columnPolicy)
        ya6.t(setLocals, composer, columnLocals)
        vo.e(columnCompositeKey, composer, setCompositeKey, composer, applyNode)
        ya6.t(setModifier, composer, columnMaterialized)
        val logoBoxModifier = te5.n(modifierCompanion, width)
        val logoBoxPolicy = i30.c(topStart, false)
        val logoBoxKeyHash = composer.w()
        val logoBoxCompositeKey = (logoBoxKeyHash xor (logoBoxKeyHash ushr 32)).toInt()
        val logoBoxLocals = composer.Q()
        val logoBoxMaterialized = ComposedModifierKt.c(composer, logoBoxModifier)
        if (applier == null) {
            bq0.p()
            throw NullPointerException()
        }
        composer.r()
        if (composer.S) {
            composer.k(createNode)
        } else {
            composer.A()
        }
        ya6.t(setMeasurePolicy, composer, logoBoxPolicy)
        ya6.t(setLocals, composer, logoBoxLocals)
        vo.e(logoBoxCompositeKey, composer, setCompositeKey, composer, applyNode)
        ya6.t(setModifier, composer, logoBoxMaterialized)
        val request = qh2.a(composer.L(AndroidCompositionLocals_androidKt.b) as Context)
        // The logo address is boxes[index].logo; null boxes, an index out of range or a null logo
        // all give "".
        request.c_3 = boxes?.getOrNull(index)?.logo ?: ""
        val image = request.a()
        val title = boxes?.getOrNull(index)?.title ?: ""
        // The same drawable resource serves as both placeholder and error image.
        val placeholder = h94.a(2131230855, composer)
        val error = h94.a(2131230855, composer)
        // imagePadding is 7 + emphasis, so emphasis 4 gives 11. The progress indicator below gets
        // the same horizontal padding and square shape.
        val imagePadding = 7f + emphasis
        val padded = g01.C(modifierCompanion, imagePadding, 0f, 2)
        val fillMaxWidth = te5.a_5
        val square = y07.d(padded.m(fillMaxWidth), 1f)
        val white = pl0.e
        val circle = b05.a
        val logoModifier = g01.A(o61.i(ik6.h(square, white, circle), circle), mz5.k(2131165376, composer))
        val boxScope = p30.a_5
        val center = a6.a.e
        coil3.compose.e.b(
            image, title, ag1.e(boxScope.b(logoModifier, center), alpha), placeholder, error, null,
            fy0.a.a, null, composer, 36864, 6, 31712
        )
        // elapsePercent is parsed from text; missing or non-numeric values give 0, and no range
        // check is made before kn4.b.
        val progress = boxes?.getOrNull(index)?.elapsePercent?.toFloatOrNull() ?: 0f
        val progressColor = y15.g(2, color)
        val progressTrackColor = dm0.a(2131099740, composer)
        // The progress colour is y15.g(2, color), drawn over the track colour from resource
        // 2131099740.
        kn4.b(
            progress,
            ag1.e(y07.d(g01.C(boxScope.b(modifierCompanion, center), imagePadding, 0f, 2).m(fillMaxWidth), 1f), alpha),
            progressColor, 0f, progressTrackColor, 0, composer, 0
        )
        val hasVideo = boxes?.getOrNull(index)?.hasVideo
        // Only the exact string "1" shows the badge; null, "true" or "0" take the empty branch.
        if (hasVideo == "1") {
            composer.K(-482608378)
            val badge = ik6.h(te5.e(te5.n(modifierCompanion, 35f), 35f), dm0.a(2131100087, composer), circle)
            var badgeLayer = composer.f()
            // The u3 layer object is made once per slot and reused on later passes.
            if (badgeLayer === empty) {
                badgeLayer = u3(10)
                composer.D(badgeLayer)
            }
            val badgeModifier = ag1.e(e.a(badge, badgeLayer as i22<Any?, Unit>), alpha)
            val topEnd = a6.a.i
            val alignedBadge = boxScope.b(badgeModifier, topEnd)
            val badgePolicy = i30.c(topStart, false)
            val badgeKeyHash = composer.w()
            val badgeCompositeKey = (badgeKeyHash xor (badgeKeyHash ushr 32)).toInt()
            val badgeLocals = composer.Q()
            val badgeMaterialized = ComposedModifierKt.c(composer, alignedBadge)
            if (applier == null) {
                bq0.p()
                throw NullPointerException()
            }
            composer.r()
            if (composer.S) {
                composer.k(createNode)
            } else {
                composer.A()
            }
            ya6.t(setMeasurePolicy, composer, badgePolicy)
            ya6.t(setLocals, composer, badgeLocals)
            vo.e(badgeCompositeKey, composer, setCompositeKey, composer, applyNode)
            ya6.t(setModifier, composer, badgeMaterialized)
            composer.V(true)
            // The Lottie composition comes from raw resource 2131820560. cs4 is built from
            // progressState and 0, and is rebuilt only when composer.J(progressState) is true.
            val composition = com.airbnb.lottie.compose.d.c(com.airbnb.lottie.compose.c.e(2131820560), composer)
            val progressState = com.airbnb.lottie.compose.a.a(composition.value as f53?, composer)
            // The 40 × 40 animation sits at the top end, over the 35 × 35 badge circle.
            val animationModifier = boxScope.b(yl0.y(te5.e(te5.n(modifierCompanion, 40f), 40f), 2f, 2f), topEnd)
            val lottie = composition.value as f53?
            val progressChanged = composer.J(progressState)
            var progressProvider = composer.f()
            if (progressChanged || progressProvider === empty) {
                progressProvider = cs4(progressState, 0)
                composer.D(progressProvider)
            }
            com.airbnb.lottie.compose.b.a(lottie, progressProvider as g22<Float>, animationModifier, null, composer, 0, 127992)
            composer.V(false)
        } else {
            composer.K(-481066934)
            composer.V(false)
        }
        composer.V(true)
        x00.c(composer, te5.e(modifierCompanion, mz5.k(2131165373, composer)))
        val titleModifier = ag1.e(g01.A(modifierCompanion, mz5.k(2131165373, composer)).m(fillMaxWidth), alpha)
        val titleText = boxes?.getOrNull(index)?.title ?: ""
        val baseStyle = (composer.L(v86.a_5) as t86).j
        // Font size is 13 + emphasis and line height 19 + emphasis: emphasis 4 gives 17 and 23,
        // emphasis 0 gives 13 and 19.
        val fontSize = TextComponents.scaledTextSize(13f + emphasis, composer)
        val lineHeight = TextComponents.scaledTextSize(19f + emphasis, composer)
        // Text is white on dark card colours and pl0.b otherwise; the name below follows the same
        // rule.
        val titleStyle = wz5.b(
            baseStyle, if (isDarkColor) white else pl0.b, fontSize, null, null, 0L, 0L, 0, 0,
            lineHeight, null, null, 16646140
        )
        val fontWeight = tz1.z
        oy5.c(
            titleText, titleModifier, if (isDarkColor) white else pl0.b, 0L, fontWeight, 0L, tt5(3), 0L, 0,
            false, 1, 0, null, titleStyle, composer, 1572864, 24576, 113592
        )
        // A null focusedIndex never matches, so with no focus no card shows the name or the
        // schedule button.
        if (focusedIndex == null || focusedIndex != index) {
            composer.K(-1308659312)
            composer.V(false)
        } else {
            composer.K(-1312990539)
            // The name is boxes[index].name, or "" when boxes, the index or the name is missing.
            val nameModifier = ag1.e(g01.C(modifierCompanion, mz5.k(2131165372, composer), 0f, 2).m(fillMaxWidth), alpha)
            val name = boxes?.getOrNull(index)?.name ?: ""
            TextComponents.TextView(
                nameModifier, name, 3, false, if (isDarkColor) white else pl0.b, 1, 0, 0, null,
                composer, 196608, 456
            )
            x00.c(composer, te5.e(modifierCompanion, mz5.k(2131165370, composer)))
            // The coroutine scope from tm1.i is made once and kept, so every OpenScheduleClick
            // built later receives the same scope.
            var coroutineScope = composer.f()
            if (coroutineScope === empty) {
                coroutineScope = tm1.i(EmptyCoroutineContext, composer)
                composer.D(coroutineScope)
            }
            val scope = coroutineScope as q01
            // The border, the icon tint and the label colour all come from this resource, picked
            // by isDarkColor.
            val accentColor = if (isDarkColor) 2131100080 else 2131099684
            // The button height is 32 · alpha, for example 22.4 at alpha 0.7.
            val buttonModifier = ag1.e(
                g01.B(
                    t10.a(te5.e(modifierCompanion, 32f * alpha), 1f, dm0.a(accentColor, composer), b05.a(22f)),
                    mz5.k(2131165368, composer), mz5.k(2131165373, composer)
                ),
                alpha
            )
            // OpenScheduleClick is rebuilt when any of these holds: onItemClick's slot is 1048576;
            // composer.j(scope) is true; the listRadioIcon or boxes test passes; index's slot is
            // 8388608; or composer.j(interaction) is true. These tests cover all six of its
            // captures.
            val buttonChanged = (clickDirty == 1048576) or
                (composer.j(scope) or
                    ((dirty1 and 0x70) == 32 || ((dirty1 and 0x40) != 0 && composer.j(listRadioIcon))) or
                    (boxesDirty == 131072 || ((dirty and 0x40000) != 0 && composer.j(boxes))) or
                    (indexDirty == 8388608) or
                    composer.j(interaction))
            var onScheduleClick = composer.f()
            if (buttonChanged || onScheduleClick === empty) {
                onScheduleClick = OpenScheduleClick(scope, boxes, listRadioIcon, interaction, index, onItemClick)
                composer.D(onScheduleClick)
            }
            val buttonClickable = xj0.b(buttonModifier, false, null, onScheduleClick as g22<Unit>, 15)
            val centerVertically = a6.a.k
            val rowPolicy = i.a(androidx.compose.foundation.layout.a.a_5, centerVertically, composer, 48)
            val rowKeyHash = composer.w()
            val rowCompositeKey = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
            val rowLocals = composer.Q()
            val rowMaterialized = ComposedModifierKt.c(composer, buttonClickable)
            if (applier == null) {
                bq0.p()
                throw NullPointerException()
            }
            composer.r()
            if (composer.S) {
                composer.k(createNode)
            } else {
                composer.A()
            }
            ya6.t(setMeasurePolicy, composer, rowPolicy)
            ya6.t(setLocals, composer, rowLocals)
            vo.e(rowCompositeKey, composer, setCompositeKey, composer, applyNode)
            ya6.t(setModifier, composer, rowMaterialized)
            var archiveIcon = fl.a
            if (archiveIcon == null) {
                // Outlined archive icon, built once and cached.
                val builder = bi2.a("Outlined.Archive", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                fd6.a
                val fill = th5(pl0.b)
                val path = oa4()
                path.h(20.54f, 5.23f)
                path.g(-1.39f, -1.68f)
                path.b(18.88f, 3.21f, 18.47f, 3f, 18f, 3f)
                path.f(6f, 3f)
                path.c(-0.47f, 0f, -0.88f, 0.21f, -1.16f, 0.55f)
                path.f(3.46f, 5.23f)
                path.b(3.17f, 5.57f, 3f, 6.02f, 3f, 6.5f)
                path.f(3f, 19f)
                path.c(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                path.e(14f)
                path.c(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                path.f(21f, 6.5f)
                path.c(0f, -0.48f, -0.17f, -0.93f, -0.46f, -1.27f)
                path.a()
                path.h(6.24f, 5f)
                path.e(11.52f)
                path.g(0.81f, 0.97f)
                path.f(5.44f, 5.97f)
                path.g(0.8f, -0.97f)
                path.a()
                path.h(5f, 19f)
                path.f(5f, 8f)
                path.e(14f)
                path.m(11f)
                path.f(5f, 19f)
                path.a()
                path.h(13.45f, 10f)
                path.e(-2.9f)
                path.m(3f)
                path.f(8f, 13f)
                path.g(4f, 4f)
                path.g(4f, -4f)
                path.e(-2.55f)
                path.a()
                bi2.a.a(builder, path.a, fill)
                archiveIcon = builder.b()
                fl.a = archiveIcon
            }
            // The icon is drawn with an empty content description and tinted with the accent
            // colour.
            jg2.a(
                archiveIcon, "", te5.j(modifierCompanion, mz5.k(2131165334, composer)),
                dm0.a(accentColor, composer), composer, 48, 0
            )
            // The label text is string resource 2131886128, drawn after the icon in the same row.
            val label = ik6.F(2131886128, composer)
            val labelColor = dm0.a(accentColor, composer)
            TextComponents.TextView(
                g01.E(modifierCompanion, mz5.k(2131165373, composer), 0f, mz5.k(2131165372, composer), 0f, 10),
                label, 0, true, labelColor, 0, 0, 0, null, composer, 3072, 484
            )
            // V(true) closes the row node, and V(false) closes the group opened by K(-1312990539).
            composer.V(true)
            composer.V(false)
        }
        // These two close the content column and then the card node; the logo box was already
        // closed after the badge branch.
        composer.V(true)
        composer.V(true)
    } else {
        composer.v()
    }
    val restartScope = composer.X()
    if (restartScope != null) {
        // js4 holds all thirteen values and both original change ints.
        restartScope.d = js4(
            width, height, color, distance, alpha, boxes, onItemClick, index, emphasis, isDarkColor,
            focusedIndex, listRadioIcon, interaction, changed, changed1
        )
    }
}

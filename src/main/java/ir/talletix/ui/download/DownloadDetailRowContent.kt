/*
 * Builds its layout as nested nodes, and every node is emitted by the same steps. Each step
 * computes a measure policy, folds a composite key, reads the current locals and resolves the
 * modifier. It then checks composer.t(), creates or reuses the node, and writes those four values
 * through the shared setters. The outer row holds the image and a details column. That column
 * holds a text row, made of a text column and the menu icon, and an info row. Every string or
 * number comes from model, falling back to empty text or zero when a field is null or unparsable,
 * and the menu callback is cached between calls.
 */
package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.general.GeneralKt
import unnamed.DateUtils
import unnamed.FormatUtils
import unnamed.a1
import unnamed.a6
import unnamed.a61
import androidx.compose.runtime.MutableState
import unnamed.bq0
import unnamed.db
import unnamed.dm0
import unnamed.em0
import unnamed.fy0
import unnamed.g01
import unnamed.g22
import unnamed.gm0
import unnamed.hl
import unnamed.ia6
import unnamed.jg2
import unnamed.kp
import unnamed.mz5
import unnamed.q01
import unnamed.te5
import unnamed.ut2
import unnamed.wj2
import unnamed.x00
import unnamed.x22
import unnamed.xj0
import unnamed.y00
import unnamed.y07
import unnamed.ya6
import unnamed.yl0
import unnamed.zm0

// Card content of a downloaded item: thumbnail, title and name, menu icon, and a row with
// added time, duration and file size.
class DownloadDetailRowContent(
    val scope: q01,
    val currentDetail: MutableState<DetailModel>,
    val visible: MutableState<Boolean>,
    val sheetState: SheetState,
    val model: DetailModel
) : x22<zm0, androidx.compose.runtime.a, Int, ia6> {

    override fun f(
        cardScope: zm0,
        composer: androidx.compose.runtime.a,
        changed: Int
    ): ia6 {
        // Mask 0x11 keeps bit 1 and bit 16 of changed. For example, changed 17 gives 17 and 0x11 =
        // 17, which is not 16, so the second argument is true; only a masked value of exactly 16
        // yields false.
        if (composer.B(changed and 1, (changed and 0x11) != 16)) {
            val fullWidth = te5.a
            val rowArrangement = androidx.compose.foundation.layout.a.a
            val topAlignment = a6.a.j
            val rowPolicy = androidx.compose.foundation.layout.i.a(rowArrangement, topAlignment, composer, 0)
            val rowKeyHash = composer.w()
            // If composer.w() yields a Long, this xors its upper 32 bits into the lower ones
            // before truncation. For example, 0x1_00000002 becomes 0x1_00000003, and toInt() keeps
            // 3. The same folding recurs for each node below.
            val rowKey = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
            val rowLocals = composer.z()
            val rowModifier = ComposedModifierKt.c(composer, fullWidth)
            val constructor = ComposeUiNode.Companion.b
            // A null composer.t() leads to bq0.p() and then a NullPointerException, so no node is
            // created in that case; each block below repeats this check.
            if (composer.t() == null) {
                bq0.p()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.k(constructor)
            } else {
                composer.A()
            }
            // The setters are fetched once here and reused by every nested block below, which pass
            // them in the same order: policy, locals, key, then modifier.
            val setMeasurePolicy = ComposeUiNode.Companion.f
            ya6.t(setMeasurePolicy, composer, rowPolicy)
            val setLocals = ComposeUiNode.Companion.e
            ya6.t(setLocals, composer, rowLocals)
            val setCompositeKey = ComposeUiNode.Companion.g
            ya6.t(setCompositeKey, composer, rowKey)
            val applyNode = ComposeUiNode.Companion.h
            ya6.r(composer, applyNode)
            val setModifier = ComposeUiNode.Companion.d
            ya6.t(setModifier, composer, rowModifier)

            // Prefers the first entry's downloadImage, then model.image, then the empty string; a
            // null or empty items list falls through to model.image.
            val imageUrl = model.items?.firstOrNull()?.downloadImage ?: model.image ?: ""
            val modifier = androidx.compose.ui.b.a.a
            coil3.compose.e.a(imageUrl, "", te5.n(y07.d(modifier, 1.0f), 70.0f), fy0.a.a, null, composer, 1573296, 1976)
            db.i(2131165372, composer, modifier, composer)
            if (!(1.0f > 0.0)) {
                wj2.a("invalid weight; must be greater than zero")
            }
            val detailsModifier = g01.C(
                ut2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                mz5.k(2131165370, composer), 0.0f, 2
            )
            val columnArrangement = androidx.compose.foundation.layout.a.c
            val startAlignment = a6.a.m
            val detailsPolicy = androidx.compose.foundation.layout.b.a(columnArrangement, startAlignment, composer, 0)
            val detailsKeyHash = composer.w()
            val detailsKey = (detailsKeyHash xor (detailsKeyHash ushr 32)).toInt()
            val detailsLocals = composer.z()
            val detailsNodeModifier = ComposedModifierKt.c(composer, detailsModifier)
            if (composer.t() == null) {
                bq0.p()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.k(constructor)
            } else {
                composer.A()
            }
            ya6.t(setMeasurePolicy, composer, detailsPolicy)
            ya6.t(setLocals, composer, detailsLocals)
            // hl.k receives the key together with setCompositeKey and applyNode, in place of the
            // separate ya6.t and ya6.r calls used for the outer row.
            hl.k(detailsKey, composer, setCompositeKey, composer, applyNode)
            ya6.t(setModifier, composer, detailsNodeModifier)

            val textRowPolicy = androidx.compose.foundation.layout.i.a(rowArrangement, topAlignment, composer, 0)
            val textRowKeyHash = composer.w()
            val textRowKey = (textRowKeyHash xor (textRowKeyHash ushr 32)).toInt()
            val textRowLocals = composer.z()
            val textRowModifier = ComposedModifierKt.c(composer, fullWidth)
            if (composer.t() == null) {
                bq0.p()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.k(constructor)
            } else {
                composer.A()
            }
            ya6.t(setMeasurePolicy, composer, textRowPolicy)
            ya6.t(setLocals, composer, textRowLocals)
            hl.k(textRowKey, composer, setCompositeKey, composer, applyNode)
            ya6.t(setModifier, composer, textRowModifier)

            if (!(1.0f > 0.0)) {
                wj2.a("invalid weight; must be greater than zero")
            }
            // The text column is placed before the menu icon within the same text row; the
            // composer.I() after the two texts ends it before the icon is added.
            val textColumnWeight = ut2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
            val textColumnPolicy = androidx.compose.foundation.layout.b.a(columnArrangement, startAlignment, composer, 0)
            val textColumnKeyHash = composer.w()
            val textColumnKey = (textColumnKeyHash xor (textColumnKeyHash ushr 32)).toInt()
            val textColumnLocals = composer.z()
            val textColumnModifier = ComposedModifierKt.c(composer, textColumnWeight)
            if (composer.t() == null) {
                bq0.p()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.k(constructor)
            } else {
                composer.A()
            }
            ya6.t(setMeasurePolicy, composer, textColumnPolicy)
            ya6.t(setLocals, composer, textColumnLocals)
            hl.k(textColumnKey, composer, setCompositeKey, composer, applyNode)
            ya6.t(setModifier, composer, textColumnModifier)

            val title = model.title ?: ""
            GeneralKt.HeaderText(
                yl0.f(g01.C(fullWidth, 0.0f, mz5.k(2131165376, composer), 1)), title, 0, false, 0L, 1, 0, 2,
                null, composer, 12779520, 348
            )
            // Reads name from the first entry of items; null items, an empty list or a null name
            // all give the empty string.
            val itemName = model.items?.firstOrNull()?.name ?: ""
            val nameModifier = g01.C(fullWidth, mz5.k(2131165372, composer), 0.0f, 2)
            val colorSchemeLocal = gm0.a
            GeneralKt.BodyText(
                nameModifier, itemName, 0, false, (composer.L(colorSchemeLocal) as em0).f, 1, 0, 0, null,
                composer, 196608, 460
            )
            // Closes the text column begun at its composer.r(), so the menu icon lands in the text
            // row next to it.
            composer.I()

            val menuIcon = 2131231119
            val menuModifier = g01.A(
                te5.e(te5.n(modifier, mz5.k(2131165330, composer)), mz5.k(2131165330, composer)),
                mz5.k(2131165372, composer)
            )
            // Using or rather than || makes all three checks run on every call. The callback is
            // rebuilt when any check is true or when composer.f() returns
            // androidx.compose.runtime.a.a.a, and it is stored with composer.D for reuse.
            val invalid = composer.j(model) or composer.j(scope) or composer.J(sheetState)
            var onMenuClick = composer.f()
            if (invalid || onMenuClick === androidx.compose.runtime.a.a.a) {
                onMenuClick = DownloadShowDetailSheet(scope, currentDetail, visible, sheetState, model)
                composer.D(onMenuClick)
            }
            // The cast expects composer.f() to hand back the DownloadShowDetailSheet stored by
            // composer.D on an earlier call.
            val clickableMenu = xj0.b(menuModifier, false, null, onMenuClick as g22<ia6>, 15)
            val tint = dm0.a(2131099757, composer)
            coil3.compose.e.a(menuIcon, "", clickableMenu, null, y00(5, tint), composer, 48, 1784)
            // Ends the text row, so the info row that follows sits beside it inside the details
            // column.
            composer.I()

            val infoRowModifier = te5.e(fullWidth, 45.0f)
            // Unlike the other blocks, this policy is built with a6.a.k and 48 rather than
            // topAlignment and 0.
            val infoRowPolicy = androidx.compose.foundation.layout.i.a(rowArrangement, a6.a.k, composer, 48)
            val infoRowKeyHash = composer.w()
            val infoRowKey = (infoRowKeyHash xor (infoRowKeyHash ushr 32)).toInt()
            val infoRowLocals = composer.z()
            val infoRowNodeModifier = ComposedModifierKt.c(composer, infoRowModifier)
            if (composer.t() == null) {
                bq0.p()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.k(constructor)
            } else {
                composer.A()
            }
            ya6.t(setMeasurePolicy, composer, infoRowPolicy)
            ya6.t(setLocals, composer, infoRowLocals)
            hl.k(infoRowKey, composer, setCompositeKey, composer, applyNode)
            ya6.t(setModifier, composer, infoRowNodeModifier)

            jg2.a(
                a61.a(), "", g01.A(te5.j(modifier, mz5.k(2131165332, composer)), mz5.k(2131165376, composer)),
                (composer.L(colorSchemeLocal) as em0).f, composer, 48, 0
            )
            // A null addedTime is passed to DateUtils.formatDate as 0L.
            val addedTime = model.addedTime
            GeneralKt.BodyText(
                modifier, DateUtils.formatDate(addedTime ?: 0L), 0, false, 0L, 0, 0, 0, null, composer, 6, 508
            )
            // Called between the date text and the duration icon, and again before the size icon,
            // with the same arguments.
            x00.c(composer, te5.n(modifier, mz5.k(2131165370, composer)))
            jg2.a(
                a1.a(), "", g01.A(te5.j(modifier, mz5.k(2131165332, composer)), mz5.k(2131165376, composer)),
                (composer.L(colorSchemeLocal) as em0).f, composer, 48, 0
            )
            // duration is parsed as a whole number and divided by 1000 with integer division:
            // "125999" gives 125 for formatDuration, and a null or non-numeric string gives 0.
            val durationMillis = model.duration?.toLongOrNull() ?: 0L
            GeneralKt.BodyText(
                modifier, FormatUtils.formatDuration(durationMillis / 1000L), 0, false, 0L, 0, 0, 0, null,
                composer, 6, 508
            )
            x00.c(composer, te5.n(modifier, mz5.k(2131165370, composer)))
            jg2.a(
                kp.a(), "", g01.A(te5.j(modifier, mz5.k(2131165332, composer)), mz5.k(2131165376, composer)),
                (composer.L(colorSchemeLocal) as em0).f, composer, 48, 0
            )
            // Follows the first entry of items to its first download and parses fileSize; any null
            // along the chain, an empty list or an unparsable string gives 0.
            val fileSize = model.items?.firstOrNull()?.download?.firstOrNull()?.fileSize?.toLongOrNull() ?: 0L
            GeneralKt.BodyText(
                modifier, FormatUtils.formatFileSize(fileSize), 0, false, 0L, 0, 0, 0, null, composer, 6, 508
            )
            // These three calls end, in order, the info row, the details column and the outer row.
            // Together with the two earlier composer.I() calls they balance the five composer.r()
            // calls.
            composer.I()
            composer.I()
            composer.I()
        } else {
            // Runs when composer.B returns false, in which case none of the nodes above are
            // emitted.
            composer.v()
        }
        return ia6.a
    }
}

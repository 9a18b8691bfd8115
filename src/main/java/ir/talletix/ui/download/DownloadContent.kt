/*
 * Draws one download entry as a Compose layout tree built by hand through the composer. An outer
 * row holds an image, a db.i call and a weighted column. That column holds a title row (a weighted
 * text column plus a clickable icon) and an info row of three icon and text pairs. All text comes
 * from model, while scope, detailState, busyState and sheetState only reach the
 * ItemIconClickAction built for the icon. Every layout block follows the same call order, and the
 * five composer.I() calls follow the five blocks in reverse order of opening.
 */
package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.general.AppTexts
import unnamed.a1
import unnamed.a6
import unnamed.a61
import androidx.compose.runtime.MutableState
import unnamed.bq0
import unnamed.db
import unnamed.dm0
import unnamed.eh4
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
import unnamed.pm5
import unnamed.q01
import unnamed.te5
import unnamed.ut2
import unnamed.wj2
import unnamed.x00
import unnamed.x22
import unnamed.xj0
import unnamed.y00
import unnamed.y07
import unnamed.y41
import unnamed.ya6
import unnamed.yl0

/**
 * Row of a downloaded item: image, title, item name and a clickable icon,
 * followed by a line with the added time, duration and file size.
 */
class DownloadContent(
    private val scope: q01,
    private val detailState: MutableState<DetailModel>,
    private val busyState: MutableState<Boolean>,
    private val sheetState: SheetState,
    private val model: DetailModel
) : x22 {
    /**
     * The second argument is cast to the composer and the third to Number for the change flags, so
     * arguments of any other type throw ClassCastException before anything is drawn.
     */
    override fun f(o: Any?, o1: Any?, o2: Any?): Any {
        val composer = o1 as androidx.compose.runtime.a
        val changed = (o2 as Number).toInt()
        // Both values passed to composer.B come from the flags. For changed = 16 they are 0 and
        // false, for 17 they are 1 and true, and for 0 they are 0 and true.
        if (composer.B(changed and 1, (changed and 17) != 16)) {
            // baseModifier is reused by the outer row, the title row, the info row and both padded
            // texts, while the image, icons, x00.c calls and info texts start from
            // modifierCompanion.
            val baseModifier = te5.a_5
            val horizontalArrangement = androidx.compose.foundation.layout.a.a_5
            val verticalAlignment = a6.a.j
            // horizontalArrangement and verticalAlignment are reused for the title row with the
            // same flag 0; only the info row swaps in centerVertically and passes 48.
            val rowPolicy = androidx.compose.foundation.layout.i.a(
                horizontalArrangement,
                verticalAlignment,
                composer,
                0
            )
            // composite key hash of the current group, folded to an int
            val rowKey = composer.w()
            // For a key of 0x0000000100000002 the shift gives 0x1, the xor gives
            // 0x0000000100000003, and toInt keeps the low 32 bits, giving 3; each later block
            // repeats this fold for its own key.
            val rowKeyHash = (rowKey xor (rowKey ushr 32)).toInt()
            val rowLocals = composer.z()
            val rowModifier = ComposedModifierKt.c(composer, baseModifier)
            val nodeFactory = ComposeUiNode.Companion.b
            // If composer.t() returns null, bq0.p() is called and a NullPointerException ends the
            // whole call, so nothing after the guard runs; the same guard opens every block.
            if (composer.t() == null) {
                bq0.p()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.k(nodeFactory)
            } else {
                composer.A()
            }
            // These setter references, together with nodeInit below, are read once from
            // ComposeUiNode.Companion and reused by every later block, always in this order:
            // measure policy, locals, key hash with nodeInit, then modifier.
            val setMeasurePolicy = ComposeUiNode.Companion.f
            ya6.t(
                setMeasurePolicy,
                composer,
                rowPolicy
            )
            val setLocals = ComposeUiNode.Companion.e
            ya6.t(
                setLocals,
                composer,
                rowLocals
            )
            val setKeyHash = ComposeUiNode.Companion.g
            ya6.t(
                setKeyHash,
                composer,
                rowKeyHash
            )
            // In this first block the key hash and nodeInit go through separate calls; every later
            // block hands both, with its own key hash, to hl.k in one call.
            val nodeInit = ComposeUiNode.Companion.h
            ya6.r(
                composer,
                nodeInit
            )
            val setModifier = ComposeUiNode.Companion.d
            ya6.t(
                setModifier,
                composer,
                rowModifier
            )
            // The image source is the download image of the element that kotlin.collections.a.W
            // returns for items. When items is null, or that element or its image is null, the
            // model's own image is used, and an empty string when that is null too.
            val items = model.getItems()
            var downloadImage =
                if (items != null) {
                    kotlin.collections.a.W(items)?.getDownloadImage()
                } else {
                    null
                }
            if (downloadImage == null) {
                downloadImage = model.getImage() ?: ""
            }
            val modifierCompanion = androidx.compose.ui.b.a.a
            coil3.compose.e.a(
                downloadImage,
                "",
                te5.n(
                    y07.d(
                        modifierCompanion,
                        1.0f
                    ),
                    70.0f
                ),
                fy0.a.a,
                null,
                composer,
                1573296,
                1976
            )
            // db.i receives resource id 2131165376, the same id read through mz5.k for the title
            // text padding and the info icons, so changing that resource affects all three.
            db.i(
                2131165376,
                composer,
                modifierCompanion,
                composer
            )
            // weight is the constant 1.0f, so the wj2.a branch cannot run and the clamp to
            // Float.MAX_VALUE leaves the value unchanged; both checks only matter if the constant
            // becomes zero, negative or infinite.
            val weight = 1.0f
            if (!(weight > 0.0)) {
                wj2.a("invalid weight; must be greater than zero")
            }
            val weightModifier = ut2(
                if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight,
                true
            )
            val verticalArrangement = androidx.compose.foundation.layout.a.c
            val horizontalAlignment = a6.a.m
            val columnPolicy = androidx.compose.foundation.layout.b.a(
                verticalArrangement,
                horizontalAlignment,
                composer,
                0
            )
            val columnKey = composer.w()
            val columnKeyHash = (columnKey xor (columnKey ushr 32)).toInt()
            val columnLocals = composer.z()
            // Unlike the rows, the column's modifier is built from weightModifier rather than from
            // baseModifier.
            val columnModifier = ComposedModifierKt.c(
                composer,
                weightModifier
            )
            if (composer.t() == null) {
                bq0.p()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.k(nodeFactory)
            } else {
                composer.A()
            }
            ya6.t(
                setMeasurePolicy,
                composer,
                columnPolicy
            )
            ya6.t(
                setLocals,
                composer,
                columnLocals
            )
            hl.k(
                columnKeyHash,
                composer,
                setKeyHash,
                composer,
                nodeInit
            )
            ya6.t(
                setModifier,
                composer,
                columnModifier
            )
            val titleRowPolicy = androidx.compose.foundation.layout.i.a(
                horizontalArrangement,
                verticalAlignment,
                composer,
                0
            )
            val titleRowKey = composer.w()
            val titleRowKeyHash = (titleRowKey xor (titleRowKey ushr 32)).toInt()
            val titleRowLocals = composer.z()
            val titleRowModifier = ComposedModifierKt.c(
                composer,
                baseModifier
            )
            if (composer.t() == null) {
                bq0.p()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.k(
                    nodeFactory
                )
            } else {
                composer.A()
            }
            ya6.t(
                setMeasurePolicy,
                composer,
                titleRowPolicy
            )
            ya6.t(
                setLocals,
                composer,
                titleRowLocals
            )
            hl.k(
                titleRowKeyHash,
                composer,
                setKeyHash,
                composer,
                nodeInit
            )
            ya6.t(
                setModifier,
                composer,
                titleRowModifier
            )
            val textWeight = 1.0f
            if (!(textWeight > 0.0)) {
                wj2.a("invalid weight; must be greater than zero")
            }
            val textWeightModifier = ut2(
                if (textWeight > Float.MAX_VALUE) Float.MAX_VALUE else textWeight,
                true
            )
            val textColumnPolicy = androidx.compose.foundation.layout.b.a(
                verticalArrangement,
                horizontalAlignment,
                composer,
                0
            )
            val textColumnKey = composer.w()
            val textColumnKeyHash = (textColumnKey xor (textColumnKey ushr 32)).toInt()
            val textColumnLocals = composer.z()
            val textColumnModifier = ComposedModifierKt.c(
                composer,
                textWeightModifier
            )
            if (composer.t() == null) {
                bq0.p()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.k(
                    nodeFactory
                )
            } else {
                composer.A()
            }
            ya6.t(
                setMeasurePolicy,
                composer,
                textColumnPolicy
            )
            ya6.t(
                setLocals,
                composer,
                textColumnLocals
            )
            hl.k(
                textColumnKeyHash,
                composer,
                setKeyHash,
                composer,
                nodeInit
            )
            ya6.t(
                setModifier,
                composer,
                textColumnModifier
            )
            val title = model.getTitle()
            val titleText: String
            if (title == null) {
                titleText = ""
            } else {
                titleText = title
            }
            AppTexts.TitleText(
                yl0.f(
                    g01.C(
                        baseModifier,
                        0f,
                        mz5.k(
                            2131165376,
                            composer
                        ),
                        1
                    )
                ),
                titleText,
                0,
                false,
                0L,
                1,
                0,
                2,
                null,
                composer,
                12779520,
                348
            )
            // The name comes from the same kotlin.collections.a.W element as the image, read again
            // from model.getItems(); a null list, element or name gives an empty string.
            val itemsForName = model.getItems()
            val name =
                if (itemsForName != null) {
                    kotlin.collections.a.W(itemsForName)?.getName()
                } else {
                    null
                } ?: ""
            val namePadding =
                g01.C(
                    baseModifier, mz5.k(
                        2131165372,
                        composer
                    ), 0f, 2
                )
            // The field f of the em0 read through themeColorsLocal colours the name text and all
            // three info icons, so composer.L must return an em0 at each of the four casts or a
            // ClassCastException is thrown.
            val themeColorsLocal =
                gm0.a_5
            AppTexts.BodyText(
                namePadding,
                name,
                0,
                false,
                (composer.L(themeColorsLocal) as em0).f,
                1,
                0,
                0,
                null,
                composer,
                196608,
                460
            )
            // This composer.I() sits after the two texts and before the icon, matching the text
            // column opened above, so the icon follows it inside the title row.
            composer.I()
            val iconRes = 2131231119
            val iconModifier =
                g01.A(
                    te5.e(
                        te5.n(
                            modifierCompanion, mz5.k(
                                2131165330,
                                composer
                            )
                        ), mz5.k(
                            2131165330,
                            composer
                        )
                    ), mz5.k(
                        2131165372, composer
                    )
                )
            // The click action is rebuilt only when composer.j reports true for model or scope,
            // composer.J reports true for sheetState, or the value from composer.f() equals
            // androidx.compose.runtime.a.a_2.a. Kotlin's or does not short-circuit, so all three
            // checks run on every pass.
            val modelChanged = composer.j(
                model
            )
            val composed =
                modelChanged or composer.j(
                    scope
                )
            val composed2 =
                composed or composer.J(
                    sheetState
                )
            var onIconClick: Any? =
                composer.f()
            if (composed2 || onIconClick == androidx.compose.runtime.a.a_2.a) {
                // The new action receives the constructor's five values in constructor order and
                // is passed to composer.D.
                onIconClick = ItemIconClickAction(
                    scope,
                    detailState,
                    busyState,
                    sheetState,
                    model
                )
                composer.D(
                    onIconClick
                )
            }
            // Whatever onIconClick holds, whether new or from composer.f(), is cast to g22 here;
            // the false, null and 15 are passed to xj0.b as they stand.
            val clickableIcon = xj0.b(
                iconModifier, false, null,
                onIconClick as g22, 15
            )
            val iconTint = dm0.a(
                2131099757,
                composer
            )
            coil3.compose.e.a(
                iconRes,
                "",
                clickableIcon,
                null,
                y00(5, iconTint),
                composer,
                48,
                1784
            )
            composer.I()
            // The info row is the column's second child. Its modifier applies te5.e with 45f to
            // baseModifier, and its policy passes flag 48 where the other rows pass 0.
            val infoRowHeight =
                te5.e(baseModifier, 45f)
            val centerVertically = a6.a.k
            val infoRowPolicy = androidx.compose.foundation.layout.i.a(
                horizontalArrangement,
                centerVertically,
                composer,
                48
            )
            val infoRowKey = composer.w()
            val infoRowKeyHash = (infoRowKey xor (infoRowKey ushr 32)).toInt()
            val infoRowLocals =
                composer.z()
            val infoRowModifier = ComposedModifierKt.c(
                composer,
                infoRowHeight
            )
            if (composer.t() == null) {
                bq0.p()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.k(
                    nodeFactory
                )
            } else {
                composer.A()
            }
            ya6.t(
                setMeasurePolicy,
                composer,
                infoRowPolicy
            )
            ya6.t(
                setLocals,
                composer,
                infoRowLocals
            )
            hl.k(
                infoRowKeyHash,
                composer,
                setKeyHash,
                composer,
                nodeInit
            )
            ya6.t(
                setModifier,
                composer,
                infoRowModifier
            )
            // Each info value is preceded by a jg2.a icon from its own factory (a61, a1, kp),
            // passed an empty string and the same two mz5.k reads, and each pair is separated from
            // the next by an x00.c call.
            jg2.a(
                a61.a(),
                "",
                g01.A(
                    te5.j(
                        modifierCompanion, mz5.k(
                            2131165332,
                            composer
                        )
                    ), mz5.k(
                        2131165376,
                        composer
                    )
                ),
                (composer.L(themeColorsLocal) as em0).f,
                composer,
                48,
                0
            )
            // A null added time becomes 0L; otherwise its value is converted with toLong before
            // being passed to y41.C.
            val addedTime = model.getAddedTime()
            AppTexts.BodyText(
                modifierCompanion,
                y41.C(
                    if (addedTime != null) {
                        addedTime.toLong()
                    } else {
                        0L
                    }
                ),
                0,
                false,
                0L,
                0,
                0,
                0,
                null,
                composer,
                6,
                508
            )
            // Both x00.c calls read resource 2131165370 through mz5.k; the last pair, the file
            // size, has none after it.
            x00.c(
                composer,
                te5.n(
                    modifierCompanion, mz5.k(
                        2131165370,
                        composer
                    )
                )
            )
            jg2.a(
                a1.a(),
                "",
                g01.A(
                    te5.j(
                        modifierCompanion, mz5.k(
                            2131165332,
                            composer
                        )
                    ), mz5.k(
                        2131165376,
                        composer
                    )
                ),
                (composer.L(themeColorsLocal) as em0).f,
                composer,
                48,
                0
            )
            // durationValue is 0L when getDuration() or pm5.J returns null. The Long division
            // truncates before eh4.m, so 125999 becomes 125 and any value under 1000 becomes 0.
            val duration = model.getDuration()
            val durationValue: Long = (if (duration != null) pm5.J(duration) else null) ?: 0L
            AppTexts.BodyText(
                modifierCompanion,
                eh4.m(durationValue / 1000L),
                0,
                false,
                0L,
                0,
                0,
                0,
                null,
                composer,
                6,
                508
            )
            x00.c(
                composer,
                te5.n(
                    modifierCompanion, mz5.k(
                        2131165370,
                        composer
                    )
                )
            )
            jg2.a(
                kp.a(),
                "",
                g01.A(
                    te5.j(
                        modifierCompanion, mz5.k(
                            2131165332,
                            composer
                        )
                    ), mz5.k(
                        2131165376,
                        composer
                    )
                ),
                (composer.L(themeColorsLocal) as em0).f,
                composer,
                48,
                0
            )
            // The file size follows two levels of kotlin.collections.a.W, first over items and
            // then over that element's download list. A null at any step, or a null from pm5.J,
            // gives 0L for eh4.n.
            val itemsForSize = model.getItems()
            val firstItem = if (itemsForSize != null) kotlin.collections.a.W(itemsForSize) else null
            val downloads = firstItem?.getDownload()
            val firstDownload = if (downloads != null) kotlin.collections.a.W(downloads) else null
            val fileSize = firstDownload?.getFileSize()
            AppTexts.BodyText(
                modifierCompanion,
                eh4.n(
                    (if (fileSize != null) pm5.J(fileSize) else null) ?: 0L
                ),
                0,
                false,
                0L,
                0,
                0,
                0,
                null,
                composer,
                6,
                508
            )
            // These three composer.I() calls come after the info row's last text and follow the
            // info row, the weighted column and the outer row in reverse order of opening.
            composer.I()
            composer.I()
            composer.I()
            return ia6.a
        } else {
            // When composer.B returned false, only composer.v() runs and none of the layout calls
            // above is made; both branches return ia6.a.
            composer.v()
            return ia6.a
        }
    }
}

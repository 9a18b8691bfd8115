/*
 * Draws one download entry as a horizontal row: a square cropped thumbnail, a spacer, then a
 * weighted column holding a title row and a details row. The title row pairs a weighted column
 * (marquee title over a muted item name) with a tinted clickable icon whose handler,
 * DownloadIconClick, receives the scope, both MutableState fields, the sheet state and the model.
 * The details row shows date, time and size icons, each followed by text built from addedTime,
 * duration and the fileSize of a nested download. Every layout node is emitted with the same fixed
 * sequence: measure policy, locals, folded key hash, init step, then modifier.
 */
package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode

import ir.talletix.network.model.DetailModel
import ir.talletix.ui.general.GeneralTexts

import unnamed.AlignmentDefaults
import unnamed.ApplierChecks
import unnamed.ArgumentChecks
import unnamed.AspectModifiers
import unnamed.ClickModifiers
import unnamed.CollectionUtils
import unnamed.ColorResources
import unnamed.ContentScope
import unnamed.DateIcon
import unnamed.DateUtils
import unnamed.DimenResources
import unnamed.DimenSpacers
import unnamed.IconViews
import unnamed.ImageScales
import unnamed.MarqueeModifiers
import unnamed.MediaFormats
import unnamed.NodeUpdater
import unnamed.NodeUpdates
import unnamed.NumberParsing
import unnamed.PaddingModifiers
import unnamed.SizeIcon
import unnamed.SizeModifiers
import unnamed.SuspendTripleFunction
import unnamed.ThemeColors
import unnamed.ThemeLocals
import unnamed.TimeIcon
import unnamed.TintFilter
import unnamed.WeightModifier
import androidx.compose.runtime.MutableState
import unnamed.g22
import unnamed.ia6
import unnamed.q01

/**
 * Only model feeds the shown values; scope, selectedDetailModel, loading and sheetState are used
 * only to build the click handler, and scope and sheetState also take part in deciding when that
 * handler is rebuilt.
 */
class DownloadScreenContent(
    @JvmField val scope: q01,
    @JvmField val selectedDetailModel: MutableState<DetailModel>,
    @JvmField val loading: MutableState<Boolean>,
    @JvmField val sheetState: SheetState,
    @JvmField val model: DetailModel
) : SuspendTripleFunction<ContentScope, androidx.compose.runtime.a, Int, ia6> {

    override fun invoke(contentScope: ContentScope, composer: androidx.compose.runtime.a, flags: Int): ia6 {
        // Both arguments come from flags: for flags = 17 they are 1 and true, since 17 and 0x11 is
        // 17, which is not 16; for flags = 16 they are 0 and false. When the call returns false,
        // nothing below is emitted and composer.v() runs instead.
        if (composer.B(flags and 1, (flags and 0x11) != 16)) {
            val fillWidth = SizeModifiers.fillWidth
            val horizontalArrangement = androidx.compose.foundation.layout.a.a_5
            val topAlignment = AlignmentDefaults.values.top
            val rowPolicy = androidx.compose.foundation.layout.i.a(horizontalArrangement, topAlignment, composer, 0)
            val rowKeyHash = composer.w()
            // Folds the 64-bit value into an Int by xoring its high half into its low half and
            // keeping the low 32 bits, e.g. 0x0000000100000002 becomes 0x0000000100000003, which
            // gives 3.
            val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
            val rowLocals = composer.z()
            val rowModifier = ComposedModifierKt.c(composer, fillWidth)
            val createNode = ComposeUiNode.Companion.b
            // On a null result, invalidApplier is called and the NullPointerException stops the
            // node from being emitted; the same guard is repeated before each of the five nodes.
            if (composer.t() == null) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.k(createNode)
            } else {
                composer.A()
            }
            // The policy, locals, key hash, init and modifier steps run in this order for each
            // node, and the nested nodes below reuse these same setter values and createNode.
            val setPolicy = ComposeUiNode.Companion.f
            NodeUpdater.set(setPolicy, composer, rowPolicy)
            val setLocals = ComposeUiNode.Companion.e
            NodeUpdater.set(setLocals, composer, rowLocals)
            val setKeyHash = ComposeUiNode.Companion.g
            NodeUpdater.set(setKeyHash, composer, rowHash)
            val initNode = ComposeUiNode.Companion.h
            NodeUpdater.initialize(composer, initNode)
            val setModifier = ComposeUiNode.Companion.d
            NodeUpdater.set(setModifier, composer, rowModifier)

            // Thumbnail of the first item, falling back to the model's own image
            val downloadImage = model.items?.let { kotlin.collections.a.W(it) }?.downloadImage ?: model.image ?: ""
            val modifierCompanion = androidx.compose.ui.b.a.a
            // Width 70 with aspect ratio 1 makes the thumbnail 70 by 70, and the crop scale fills
            // that square; the content description is left empty.
            coil3.compose.e.a(
                downloadImage, "", SizeModifiers.width(AspectModifiers.aspectRatio(modifierCompanion, 1.0f), 70.0f),
                ImageScales.values.crop, null, composer, 1573296, 1976
            )
            DimenSpacers.spacer(2131165372, composer, modifierCompanion, composer)
            if (!(1.0f > 0.0)) {
                ArgumentChecks.fail("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill set to true lets the info column take the width left after the
            // thumbnail and spacer; the weight is clamped to at most Float.MAX_VALUE.
            val infoModifier = PaddingModifiers.symmetricPadding(
                WeightModifier(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                DimenResources.dimension(2131165370, composer), 0.0f, 2
            )
            val verticalArrangement = androidx.compose.foundation.layout.a.c
            val startAlignment = AlignmentDefaults.values.start
            val infoPolicy = androidx.compose.foundation.layout.b.a(verticalArrangement, startAlignment, composer, 0)
            val infoKeyHash = composer.w()
            val infoHash = (infoKeyHash xor (infoKeyHash ushr 32)).toInt()
            val infoLocals = composer.z()
            val infoNodeModifier = ComposedModifierKt.c(composer, infoModifier)
            if (composer.t() == null) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.k(createNode)
            } else {
                composer.A()
            }
            NodeUpdater.set(setPolicy, composer, infoPolicy)
            NodeUpdater.set(setLocals, composer, infoLocals)
            NodeUpdates.applyKeyHash(infoHash, composer, setKeyHash, composer, initNode)
            NodeUpdater.set(setModifier, composer, infoNodeModifier)

            // The title row sits inside the info column and uses the same arrangement, top
            // alignment and fillWidth as the outer row.
            val titleRowPolicy = androidx.compose.foundation.layout.i.a(horizontalArrangement, topAlignment, composer, 0)
            val titleRowKeyHash = composer.w()
            val titleRowHash = (titleRowKeyHash xor (titleRowKeyHash ushr 32)).toInt()
            val titleRowLocals = composer.z()
            val titleRowModifier = ComposedModifierKt.c(composer, fillWidth)
            if (composer.t() == null) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.k(createNode)
            } else {
                composer.A()
            }
            NodeUpdater.set(setPolicy, composer, titleRowPolicy)
            NodeUpdater.set(setLocals, composer, titleRowLocals)
            NodeUpdates.applyKeyHash(titleRowHash, composer, setKeyHash, composer, initNode)
            NodeUpdater.set(setModifier, composer, titleRowModifier)

            if (!(1.0f > 0.0)) {
                ArgumentChecks.fail("invalid weight; must be greater than zero")
            }
            val titleWeight = WeightModifier(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
            val titlePolicy = androidx.compose.foundation.layout.b.a(verticalArrangement, startAlignment, composer, 0)
            val titleKeyHash = composer.w()
            val titleHash = (titleKeyHash xor (titleKeyHash ushr 32)).toInt()
            val titleLocals = composer.z()
            val titleModifier = ComposedModifierKt.c(composer, titleWeight)
            if (composer.t() == null) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.k(createNode)
            } else {
                composer.A()
            }
            NodeUpdater.set(setPolicy, composer, titlePolicy)
            NodeUpdater.set(setLocals, composer, titleLocals)
            NodeUpdates.applyKeyHash(titleHash, composer, setKeyHash, composer, initNode)
            NodeUpdater.set(setModifier, composer, titleModifier)

            val title = model.title
            // A null title is shown as an empty string rather than skipping the text.
            val titleText = title ?: ""
            GeneralTexts.titleText(
                MarqueeModifiers.marquee(
                    PaddingModifiers.symmetricPadding(fillWidth, 0.0f, DimenResources.dimension(2131165376, composer), 1)
                ),
                titleText, 0, false, 0L, 1, 0, 2, null, composer, 12779520, 348
            )
            // Same fallback as the image: a null list, element or name shows an empty string.
            val name = model.items?.let { kotlin.collections.a.W(it) }?.name ?: ""
            val nameModifier = PaddingModifiers.symmetricPadding(fillWidth, DimenResources.dimension(2131165372, composer), 0.0f, 2)
            val localColors = ThemeLocals.colors
            // The muted color comes from the ThemeColors value held in ThemeLocals.colors; the
            // date, time and size icons below read the same value.
            GeneralTexts.bodyText(
                nameModifier, name, 0, false, (composer.L(localColors) as ThemeColors).mutedColor, 1, 0, 0, null,
                composer, 196608, 460
            )
            composer.I()

            val iconRes: Int = 2131231119
            // Width and height both come from the same dimension resource, so the icon is square
            // before the padding is added.
            val iconModifier = PaddingModifiers.padding(
                SizeModifiers.height(
                    SizeModifiers.width(modifierCompanion, DimenResources.dimension(2131165330, composer)),
                    DimenResources.dimension(2131165330, composer)
                ),
                DimenResources.dimension(2131165372, composer)
            )
            // The click handler is stored and reused across runs; a new DownloadIconClick is built
            // only when one of the checks on model, scope or sheet reports true, or when the
            // stored slot holds the value named by a_2.a. Leaving a field out of these checks
            // would keep a handler that still points at the old value.
            val modelChanged = composer.j(model)
            val coroutineScope = scope
            val scopeChanged = modelChanged or composer.j(coroutineScope)
            val sheet = sheetState
            val needsUpdate = scopeChanged or composer.J(sheet)
            var onClick = composer.f()
            if (needsUpdate || onClick == androidx.compose.runtime.a.a_2.a) {
                onClick = DownloadIconClick(coroutineScope, selectedDetailModel, loading, sheet, model)
                composer.D(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickModifier = ClickModifiers.clickable(iconModifier, false, null, onClick as g22<ia6>, 15)
            val tint = ColorResources.color(2131099757, composer)
            // The clickable modifier is attached to the icon image itself, so the tap area matches
            // the padded square built above.
            coil3.compose.e.a(iconRes, "", clickModifier, null, TintFilter(5, tint), composer, 48, 1784)
            composer.I()

            // The details row is fixed at height 45 and centers the icons and texts vertically,
            // unlike the top-aligned rows above.
            val detailsModifier = SizeModifiers.height(fillWidth, 45.0f)
            val detailsPolicy = androidx.compose.foundation.layout.i.a(
                horizontalArrangement, AlignmentDefaults.values.centerVertically, composer, 48
            )
            val detailsKeyHash = composer.w()
            val detailsHash = (detailsKeyHash xor (detailsKeyHash ushr 32)).toInt()
            val detailsLocals = composer.z()
            val detailsNodeModifier = ComposedModifierKt.c(composer, detailsModifier)
            if (composer.t() == null) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.k(createNode)
            } else {
                composer.A()
            }
            NodeUpdater.set(setPolicy, composer, detailsPolicy)
            NodeUpdater.set(setLocals, composer, detailsLocals)
            NodeUpdates.applyKeyHash(detailsHash, composer, setKeyHash, composer, initNode)
            NodeUpdater.set(setModifier, composer, detailsNodeModifier)

            IconViews.icon(
                DateIcon.vector(), "",
                PaddingModifiers.padding(
                    SizeModifiers.size(modifierCompanion, DimenResources.dimension(2131165332, composer)),
                    DimenResources.dimension(2131165376, composer)
                ),
                (composer.L(localColors) as ThemeColors).mutedColor, composer, 48, 0
            )
            val addedTime = model.addedTime
            // A null addedTime is formatted as 0L, so a date is still shown instead of an empty
            // text.
            GeneralTexts.bodyText(
                modifierCompanion, CollectionUtils.formatDate(addedTime ?: 0L), 0, false, 0L, 0, 0, 0, null,
                composer, 6, 508
            )
            DateUtils.space(composer, SizeModifiers.width(modifierCompanion, DimenResources.dimension(2131165370, composer)))
            IconViews.icon(
                TimeIcon.vector(), "",
                PaddingModifiers.padding(
                    SizeModifiers.size(modifierCompanion, DimenResources.dimension(2131165332, composer)),
                    DimenResources.dimension(2131165376, composer)
                ),
                (composer.L(localColors) as ThemeColors).mutedColor, composer, 48, 0
            )
            val duration = model.duration
            // Duration is held as text and divided by 1000 before formatting, e.g. "90000" becomes
            // 90 for formatDuration; null or text that toLongOrNull rejects gives 0.
            val durationMillis = duration?.let { NumberParsing.toLongOrNull(it) } ?: 0L
            GeneralTexts.bodyText(
                modifierCompanion, MediaFormats.formatDuration(durationMillis / 1000L), 0, false, 0L, 0, 0, 0, null,
                composer, 6, 508
            )
            DateUtils.space(composer, SizeModifiers.width(modifierCompanion, DimenResources.dimension(2131165370, composer)))
            IconViews.icon(
                SizeIcon.vector(), "",
                PaddingModifiers.padding(
                    SizeModifiers.size(modifierCompanion, DimenResources.dimension(2131165332, composer)),
                    DimenResources.dimension(2131165376, composer)
                ),
                (composer.L(localColors) as ThemeColors).mutedColor, composer, 48, 0
            )
            // Size of the first download of the first item
            val fileSize = model.items?.let { kotlin.collections.a.W(it) }
                ?.download?.let { kotlin.collections.a.W(it) }
                ?.fileSize?.let { NumberParsing.toLongOrNull(it) } ?: 0L
            // A null at any step of the items, download or fileSize chain, or text that
            // toLongOrNull rejects, gives 0, e.g. "2048" is passed to formatFileSize as 2048.
            GeneralTexts.bodyText(
                modifierCompanion, MediaFormats.formatFileSize(fileSize), 0, false, 0L, 0, 0, 0, null,
                composer, 6, 508
            )
            // These three calls, together with the ones after the name text and after the icon,
            // make five, one for each node opened above with createNode, in reverse order of
            // opening.
            composer.I()
            composer.I()
            composer.I()
        } else {
            composer.v()
        }
        return ia6.a
    }
}

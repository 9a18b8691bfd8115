/*
 * Gives the app's text composables one shared body. Each public function picks a MaterialTheme
 * typography style and maps its own parameter names (bold or isBold, alignment or textAlign,
 * lineCount or maxLines, textSize) onto AppTextBase, which builds the Material3 Text. A font size
 * arrives in one of three ways: as a TextUnit, as an index into a fixed table through sizeOf, or
 * scaled to the screen width through responsiveSp. appendLink builds links into an AnnotatedString
 * and leaves the builder's style and annotation stacks as it found them.
 */
package ir.talletix.ui.general

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// The app's text composables: one body, several names with the parameters their callers use.

/** Sizes picked by the callers' textSize index, smallest first. */
private val textSizes = listOf(10, 11, 12, 13, 14, 16, 18, 20)

/**
 * Every text composable here ends in this call. An unspecified color falls back to
 * LocalContentColor, so text inside a surface or button takes that container's content color. bold
 * maps to FontWeight.Bold; otherwise null keeps the style's own weight. Overflow defaults to an
 * ellipsis, so a maxLines limit cuts the text with "…" instead of clipping it.
 */
@Composable
private fun AppTextBase(
    text: String,
    modifier: Modifier,
    style: TextStyle,
    color: Color = Color.Unspecified,
    bold: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    minLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    // The style is copied with TextDirection.Content, so each string's direction comes from its
    // own characters. A Persian string lays out right to left and a Latin one left to right,
    // whatever the surrounding layout direction.
    Text(
        text = text,
        modifier = modifier,
        color = if (color == Color.Unspecified) LocalContentColor.current else color,
        fontSize = fontSize,
        fontWeight = if (bold) FontWeight.Bold else null,
        textAlign = textAlign,
        maxLines = maxLines,
        minLines = minLines,
        overflow = overflow,
        style = style.copy(textDirection = TextDirection.Content),
    )
}

/**
 * Null means no size is set, so the style's own size stays. Any other index is clamped into the
 * table, so an out-of-range index never throws: -3 gives 10.sp, 5 gives 16.sp, and 20 gives 20.sp.
 */
private fun sizeOf(index: Int?): TextUnit = index?.let { textSizes[it.coerceIn(0, textSizes.size - 1)].sp } ?: TextUnit.Unspecified

/**
 * Several settings come under two names and are merged. bold or isBold makes the text bold.
 * lineCount wins over maxLines when it is set, and textAlign wins over alignment. For example,
 * lineCount = 2 with maxLines = 5 shows two lines.
 */
@Composable
fun TextLabel(
    modifier: Modifier = Modifier,
    text: String = "",
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    bold: Boolean = false,
    isBold: Boolean = false,
    textAlign: TextAlign? = null,
    alignment: TextAlign? = null,
    lineCount: Int? = null,
    textSize: Int? = null,
    isExtraStringWorkingMode: Boolean = false,
) = AppTextBase(
    // The extra-string mode shows the text's first line only.
    if (isExtraStringWorkingMode) text.substringBefore('\n') else text,
    modifier, MaterialTheme.typography.bodyMedium, color, bold || isBold, lineCount ?: maxLines,
    textAlign ?: alignment, sizeOf(textSize)
)

/**
 * titleMedium, with the textSize index resolved through sizeOf; the text's alignment is left to
 * the layout.
 */
@Composable
fun TitleText(modifier: Modifier = Modifier, text: String, color: Color = Color.Unspecified, maxLines: Int = Int.MAX_VALUE,
              bold: Boolean = false, isBold: Boolean = false, textSize: Int? = null) =
    AppTextBase(text, modifier, MaterialTheme.typography.titleMedium, color, bold || isBold, maxLines, null, sizeOf(textSize))

/**
 * Bold by default. Passing bold = false still gives bold text when isBold is true, because the two
 * are ORed.
 */
@Composable
fun TitleLabel(modifier: Modifier = Modifier, text: String, bold: Boolean = true, isBold: Boolean = false) =
    AppTextBase(text, modifier, MaterialTheme.typography.titleSmall, bold = bold || isBold)

/**
 * Bold in every case, since true is passed for bold, in titleMedium with the caller's color.
 */
@Composable
fun TextTitleMedium(modifier: Modifier = Modifier, txt: String, color: Color = Color.Unspecified, userScrollEnabled: Boolean = false) =
    AppTextBase(txt, modifier, MaterialTheme.typography.titleMedium, color, true)

/**
 * titleSmall at the style's own weight and size; only the color can change.
 */
@Composable
fun TextTitleSmall(modifier: Modifier = Modifier, txt: String, color: Color = Color.Unspecified) =
    AppTextBase(txt, modifier, MaterialTheme.typography.titleSmall, color)

@Composable
fun PersianTitleText(modifier: Modifier = Modifier, text: String, bold: Boolean = false) =
    AppTextBase(text, modifier, MaterialTheme.typography.titleMedium, bold = bold)

@Composable
fun SubtitleText(modifier: Modifier = Modifier, text: String, color: Color = Color.Unspecified, maxLines: Int = Int.MAX_VALUE) =
    AppTextBase(text, modifier, MaterialTheme.typography.bodyMedium, color, maxLines = maxLines)

/**
 * overflowMode replaces the default ellipsis; for example, TextOverflow.Clip cuts the last shown
 * line without "…".
 */
@Composable
fun BodyText(modifier: Modifier = Modifier, text: String, color: Color = Color.Unspecified, isBold: Boolean = false,
             maxLines: Int = Int.MAX_VALUE, overflowMode: TextOverflow = TextOverflow.Ellipsis) =
    AppTextBase(text, modifier, MaterialTheme.typography.bodyMedium, color, isBold, maxLines, overflow = overflowMode)

@Composable
fun PersianTextAdv(modifier: Modifier = Modifier, text: String, color: Color = Color.Unspecified) =
    AppTextBase(text, modifier, MaterialTheme.typography.bodyMedium, color)

/**
 * The caller supplies the whole TextStyle, so no theme style is applied; maxLines and color are
 * passed on as given.
 */
@Composable
fun PersianText(text: String, modifier: Modifier, maxLines: Int, fontSize: Long, style: TextStyle, color: Color) =
    AppTextBase(text, modifier, style, color, maxLines = maxLines)

@Composable
fun AppText(modifier: Modifier = Modifier, text: String, color: Color = Color.Unspecified) =
    AppTextBase(text, modifier, MaterialTheme.typography.bodyMedium, color)

@Composable
fun LabelText(modifier: Modifier = Modifier, text: String, color: Color = Color.Unspecified, maxLines: Int = Int.MAX_VALUE, bold: Boolean = false) =
    AppTextBase(text, modifier, MaterialTheme.typography.labelMedium, color, bold, maxLines)

@Composable
fun CaptionText(modifier: Modifier = Modifier, text: String, color: Color = Color.Unspecified) =
    AppTextBase(text, modifier, MaterialTheme.typography.bodySmall, color)

@Composable
fun CaptionLabel(modifier: Modifier = Modifier, text: String) =
    AppTextBase(text, modifier, MaterialTheme.typography.bodySmall)

@Composable
fun TimeLabel(modifier: Modifier = Modifier, label: String, textColor: Color = Color.Unspecified, textAlign: TextAlign? = null) =
    AppTextBase(label, modifier, MaterialTheme.typography.labelSmall, textColor, textAlign = textAlign)

@Composable
fun SmallText(modifier: Modifier = Modifier, text: String, fontColor: Color = Color.Unspecified) =
    AppTextBase(text, modifier, MaterialTheme.typography.bodySmall, fontColor)

@Composable
fun MediumText(modifier: Modifier = Modifier, text: String, fontColor: Color = Color.Unspecified, isBold: Boolean = false) =
    AppTextBase(text, modifier, MaterialTheme.typography.bodyMedium, fontColor, isBold)

/**
 * A fontSize given here replaces the bodyLarge size; TextUnit.Unspecified keeps it.
 */
@Composable
fun LargeText(modifier: Modifier = Modifier, text: String, fontColor: Color = Color.Unspecified, isBold: Boolean = false,
              fontSize: TextUnit = TextUnit.Unspecified) =
    AppTextBase(text, modifier, MaterialTheme.typography.bodyLarge, fontColor, isBold, fontSize = fontSize)

@Composable
fun EventText(modifier: Modifier = Modifier, text: String, fontColor: Color = Color.Unspecified) =
    AppTextBase(text, modifier, MaterialTheme.typography.bodySmall, fontColor)

/**
 * textSize is a table index, not sp: 4 gives 14.sp and null keeps bodyMedium's size.
 */
@Composable
fun DescriptionText(modifier: Modifier = Modifier, text: String, textSize: Int? = null, color: Color = Color.Unspecified) =
    AppTextBase(text, modifier, MaterialTheme.typography.bodyMedium, color, fontSize = sizeOf(textSize))

/**
 * lineCount and alignment are this function's names for maxLines and textAlign; a fontSize given
 * here replaces bodySmall's size.
 */
@Composable
fun SubTextLabel(modifier: Modifier = Modifier, text: String, alignment: TextAlign? = null, fontSize: TextUnit = TextUnit.Unspecified,
                 lineCount: Int = Int.MAX_VALUE) =
    AppTextBase(text, modifier, MaterialTheme.typography.bodySmall, maxLines = lineCount, textAlign = alignment, fontSize = fontSize)

/**
 * titleLarge, unless a textSize index replaces its size; for example, 7 gives 20.sp.
 */
@Composable
fun HeaderText(modifier: Modifier = Modifier, text: String, textSize: Int? = null, bold: Boolean = false, color: Color = Color.Unspecified) =
    AppTextBase(text, modifier, MaterialTheme.typography.titleLarge, color, bold, fontSize = sizeOf(textSize))

/** Appends text as a link: underlined, annotated with its target under the tag "URL". */
fun AnnotatedString.Builder.appendLink(text: String, link: String) {
    // The annotation is pushed before the style, and both are popped after the text. The "URL"
    // annotation therefore covers exactly the appended range, and later appends carry neither. A
    // click handler can find the target with getStringAnnotations("URL", offset, offset).
    pushStringAnnotation("URL", link)
    pushStyle(SpanStyle(textDecoration = TextDecoration.Underline))
    append(text)
    // pop closes the most recent push, so this first pop ends the underline and the next one ends
    // the annotation.
    pop()
    pop()
}

/**
 * Same result as builder.appendLink(text, link), for callers that hold the builder as a value.
 */
fun appendTagLink(builder: AnnotatedString.Builder, text: String, link: String) = builder.appendLink(text, link)

/** A font size that grows with the screen width, relative to a 360 dp wide screen. */
@Composable
fun responsiveSp(size: Float): TextUnit = (size * LocalConfiguration.current.screenWidthDp / 360f).sp

/**
 * Same result as responsiveSp. On a 411 dp wide screen, 14f gives 14 × 411 / 360 ≈ 15.98.sp; on a
 * 360 dp screen it gives exactly 14.sp.
 */
@Composable
fun scaledSp(size: Float): TextUnit = responsiveSp(size)

/**
 * Lets a size be written as 14f.msp. Reading it needs a composition, because the width comes from
 * LocalConfiguration, so the value follows the current configuration, for example after a
 * rotation.
 */
val Float.msp: TextUnit
    @Composable get() = responsiveSp(this)

// CaptionText and LabelText with the alignment given third, as the download page calls them.

@Composable
fun CaptionText(modifier: Modifier, text: String, textAlign: TextAlign, color: Color = Color.Unspecified) =
    AppTextBase(text, modifier, MaterialTheme.typography.bodySmall, color, textAlign = textAlign)

/**
 * textAlign has no default here, unlike the other LabelText, whose third parameter is a Color. A
 * call that passes a TextAlign third by position therefore resolves to this overload.
 */
@Composable
fun LabelText(modifier: Modifier, text: String, textAlign: TextAlign, color: Color = Color.Unspecified, maxLines: Int = Int.MAX_VALUE) =
    AppTextBase(text, modifier, MaterialTheme.typography.labelMedium, color, maxLines = maxLines, textAlign = textAlign)

/** TextLabel in the theme's title, body and caption styles, as the serial page calls them. */
object TextLabel {
    // minLines reserves height for short titles: minLines = 2 takes two lines even for a one-line
    // title, so titles of different lengths take the same height.
    @Composable
    fun Title(modifier: Modifier = Modifier, text: String, maxLines: Int = Int.MAX_VALUE, color: Color = Color.Unspecified, minLines: Int = 1) =
        AppTextBase(text, modifier, MaterialTheme.typography.titleMedium, color, maxLines = maxLines, minLines = minLines)

    // bodyMedium with the caller's line limit and color.
    @Composable
    fun Body(modifier: Modifier = Modifier, text: String, maxLines: Int = Int.MAX_VALUE, color: Color = Color.Unspecified) =
        AppTextBase(text, modifier, MaterialTheme.typography.bodyMedium, color, maxLines = maxLines)

    // bodySmall with the caller's line limit and color.
    @Composable
    fun Caption(modifier: Modifier = Modifier, text: String, maxLines: Int = Int.MAX_VALUE, color: Color = Color.Unspecified) =
        AppTextBase(text, modifier, MaterialTheme.typography.bodySmall, color, maxLines = maxLines)
}

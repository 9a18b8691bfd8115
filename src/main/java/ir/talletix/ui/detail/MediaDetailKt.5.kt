package ir.talletix.ui.detail

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.PlayerModelTags
import ir.talletix.ui.general.TextLabel
import ir.talletix.ui.general.TitleLabel
import ir.talletix.ui.general.appendTagLink
import ir.talletix.ui.general.scaledSp
import unnamed.HxMediaModel
import unnamed.shadeColor
import unnamed.tintColor

@Composable
private fun DetailBanner(colorRes: Int, isFirst: Boolean, isSecond: Boolean, title: String, subtitle: String, link: String, hx: HxMediaModel) {
    Card(
        modifier = Modifier
            .padding(horizontal = dimensionResource(2131165367), vertical = dimensionResource(2131165370))
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(10.dp))
            .border(2.dp, Color(colorRes), RoundedCornerShape(10.dp))
            .clickable { hx.navigate(subtitle + link) },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(2131165280))
    ) {
        // The title is bold when either flag is set.
        TextLabel(text = title, isBold = isFirst || isSecond, color = Color(colorRes))
    }
}

@Composable
private fun TagValue(tags: PlayerModelTags, hx: HxMediaModel, context: Context, onNavigate: () -> Unit) {
    // Only the exact string "1" makes the value a link. Any other value, including null, shows
    // plain text.
    if (tags.clickable == "1") {
        TextLabel(
            modifier = Modifier.clickable {
                // onNavigate runs before navigation here and in the multi-tag branch, so callers
                // see it first.
                onNavigate()
                hx.navigate(tags.tagLink.toString())
            },
            text = tags.tagValue.toString(),
            maxLines = 4,
            color = MaterialTheme.colorScheme.primary
        )
    } else {
        TextLabel(text = tags.tagValue.toString(), maxLines = 4)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagRow(tags: PlayerModelTags, hx: HxMediaModel, context: Context, onNavigate: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .padding(horizontal = dimensionResource(2131165367), vertical = dimensionResource(2131165376))
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextLabel(text = "${tags.tagName} : ")
            val subtags = tags.subtags
            when {
                !subtags.isNullOrEmpty() -> {
                    // A single sub tag is drawn inline next to the name. Two or more wrap in a
                    // FlowRow.
                    if (subtags.size == 1) {
                        val sub = subtags[0]
                        // A single sub tag replaces the tag's value and link; it is clickable only when it has a link
                        TagValue(
                            tags.copy(
                                tagValue = sub.tagvalue,
                                tagLink = sub.taglink,
                                clickable = if (sub.taglink.isNullOrEmpty()) "0" else "1"
                            ),
                            hx, context, onNavigate
                        )
                    } else {
                        FlowRow(
                            modifier = Modifier.padding(vertical = dimensionResource(2131165368)).fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            tags.subtags?.forEach { sub ->
                                TagValue(
                                    tags.copy(
                                        tagValue = sub.tagvalue,
                                        tagLink = sub.taglink,
                                        clickable = if (sub.taglink.isNullOrEmpty()) "0" else "1"
                                    ),
                                    hx, context, onNavigate
                                )
                            }
                        }
                    }
                }
                // This branch needs the flag and at least two comma-separated pieces. "a,b"
                // qualifies, while "a" or a null value falls through to the plain TagValue below.
                tags.isMultipleTags == "1" && (tags.tagValue?.split(",")?.size ?: 0) > 1 -> {
                    // Each comma separated value becomes its own link
                    val annotated = buildAnnotatedString {
                        tags.tagValue?.split(",")?.forEach { value ->
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colorScheme.primary,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(2131296256, FontWeight.Bold))
                                )
                            ) {
                                // Each piece links to the tag link with "t=" and the piece
                                // appended. For example, link "x?" and piece "a" give "x?t=a".
                                // Pieces are not trimmed, so "a, b" yields " b".
                                appendTagLink(this, value, "${tags.tagLink}t=$value")
                            }
                            // An Arabic comma follows every piece, including the last one.
                            append("\u060c ")
                        }
                    }
                    val style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = scaledSp(13.0f),
                        lineHeight = scaledSp(19.0f)
                    )
                    ClickableText(
                        text = annotated,
                        style = style,
                        onClick = { offset ->
                            annotated.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                                onNavigate()
                                hx.navigate(annotation.item)
                            }
                        }
                    )
                }
                else -> {
                    TagValue(tags, hx, context, onNavigate)
                }
            }
        }
        // Each tag row ends with its own divider.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = dimensionResource(2131165367), vertical = dimensionResource(2131165370))
                .fillMaxWidth(),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }
}

@Composable
private fun TagsSection(colorRes: Int, isFirst: Boolean, item: DetailModel?, isSecond: Boolean, hx: HxMediaModel) {
    val tags = item?.tags
    // A null item, null tags or an empty list all give zero, and the whole section is skipped.
    val count = tags?.size ?: 0
    if (count > 0) {
        // Number of tags shown while the list is collapsed
        val visibleCount = remember { mutableIntStateOf(5) }
        var expanded by remember { mutableStateOf(false) }
        val title = stringResource(2131886388)
        TitleLabel(
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(2131165367),
                top = dimensionResource(2131165367),
                end = dimensionResource(2131165367)
            ),
            text = title,
            isBold = true
        )
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = dimensionResource(2131165367), vertical = dimensionResource(2131165370))
                .fillMaxWidth(),
            thickness = 2.dp,
            color = Color(colorRes)
        )
        val context = LocalContext.current
        // take() shows every tag when there are fewer than the visible count.
        item?.tags?.take(visibleCount.intValue)?.forEach { tag ->
            TagRow(tag, hx, context) {}
        }
        // The toggle appears only for more than five tags. This five must match the initial
        // visible count and the collapsed value set on tap.
        if ((item?.tags?.size ?: 0) > 5) {
            // The tint depends on both flags. isFirst with isSecond shades the colour by 2.
            // isFirst alone tints it by 4. Otherwise the icon is white.
            val tint = if (isFirst) {
                val color = Color(colorRes)
                if (isSecond) shadeColor(2, color) else tintColor(4, color)
            } else {
                Color.White
            }
            // Toggle between the collapsed and the full tag list
            AsyncImage(
                model = 2131230944,
                contentDescription = "",
                modifier = Modifier
                    .padding(vertical = dimensionResource(2131165368))
                    .width(dimensionResource(2131165330))
                    .height(dimensionResource(2131165330))
                    .rotate(if (expanded) 180.0f else 0.0f)
                    .clickable {
                        expanded = !expanded
                        // Expanding takes the tag count at tap time. Collapsing returns to five.
                        visibleCount.intValue = if (expanded) item?.tags?.size ?: 0 else 5
                    },
                colorFilter = ColorFilter.tint(tint)
            )
        }
    }
}

package ir.talletix.ui.detail

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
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
import ir.talletix.R
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.general.PersianText
import ir.talletix.ui.general.PersianTextAdv
import ir.talletix.ui.general.PersianTitleText
import ir.talletix.ui.general.appendLink
import ir.talletix.ui.general.msp
import unnamed.DetailNavigator
import unnamed.RememberColor
import unnamed.StringUtils
import unnamed.UIThemeResolver
import unnamed.darkenColor
import unnamed.downloadCountIcon
import unnamed.lightenColor
import unnamed.playCountIcon

@SuppressLint("SuspiciousIndentation")
@Composable
fun MediaDetailInfo(
    tagsRow: DetailModel?,
    themeIndex: Int,
    themeProfile: Boolean,
    navigator:DetailNavigator
) {
    // Read here because the ClickableText onClick lambda is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .offset(y = (-20).dp)
        , horizontalArrangement = Arrangement.Center
        , verticalAlignment = Alignment.CenterVertically
    ) {
        // Null data also passes this check, but the count then parses to 0 and is hidden. The "-1"
        // value and any count that does not parse as a positive Int draw nothing.
        if (tagsRow?.playCnt!="-1") {
            val topc=tagsRow?.playCnt?.toIntOrNull()?:0
            if (topc >0) {
                Icon(
                    imageVector = playCountIcon,
                    contentDescription = "", modifier = Modifier
                        .size(dimensionResource(2131165332))
                        .padding(dimensionResource(2131165372)),
                    tint = UIThemeResolver.current.primaryIconColor

                )
                // The count is parsed again as Long for the abbreviated label. Only the Int parse
                // above decides whether it shows.
                val playTxt=tagsRow?.playCnt?.toLongOrNull()?:0L
                PersianTextAdv(
                    text = StringUtils.toPersianAbbreviation(playTxt),
                    modifier = Modifier.padding(horizontal = dimensionResource(2131165372)),
                    color = UIThemeResolver.current.primaryIconColor
                )
            }
        }

        // The spacer is always added, even when both counts are hidden.
        Spacer(modifier = Modifier
            .width(dimensionResource(2131165368)))
        if (tagsRow?.downloadCnt!="-1") {
            val topc=tagsRow?.downloadCnt?.toIntOrNull()?:0
            if (topc >0) {
                Icon(
                    imageVector = downloadCountIcon,
                    contentDescription = "", modifier = Modifier
                        .size(dimensionResource(2131165332))
                        .padding(dimensionResource(2131165372)),
                    tint = UIThemeResolver.current.primaryIconColor

                )
                PersianTextAdv(
                    text = StringUtils.toPersianAbbreviation(
                        tagsRow?.downloadCnt?.toLongOrNull() ?: 0L
                    ),
                     modifier = Modifier.padding(horizontal = dimensionResource(2131165372)),
                    color = UIThemeResolver.current.primaryIconColor
                )
            }
        }
    }
    // A null tag list renders no tag rows. An empty list renders none either.
    val tagRows = tagsRow?.mainTags
    if (tagRows != null) {
        tagRows.forEach { data ->
            Row(modifier = Modifier
                .padding(
                    horizontal = dimensionResource(2131165366),
                    vertical = dimensionResource(2131165372)
                )
                .clickable(onClick = {
                    navigator.openTag(data)
                })) {
                // A null tag name still renders the " : " separator.
                PersianTextAdv(text = "${data?.tagName ?: ""} : ",
                    color=UIThemeResolver.current.primaryTextColor,
                    )
                if(data?.isMultipleTags=="1")
                {
                    // Links are used only when the flag is "1" and the value splits into at least
                    // two parts. For example, "a,b" gives 2. A single value, or no comma, falls
                    // back to TagValue.
                    val themes=data?.tagValue?.split(",")?.size?:0
                    if(themes>1)
                    {
                        // Each comma-separated value becomes a link annotation
                        val enc=buildAnnotatedString {
                            // The early return cannot run here, because reaching this branch
                            // already needs a non-null tagValue.
                            for(dat in data?.tagValue?.split(",")?:return@buildAnnotatedString)
                            {
                                withStyle(style = SpanStyle(color =UIThemeResolver.current.linkColor,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = FontFamily(
                                        Font(2131296256, FontWeight.Normal)
                                    )
                                )
                                ) {
                                    // The link target is tagLink followed by "t=" and the single
                                    // value. For value "b", "t=b" is appended to tagLink.
                                    appendLink(dat, data.tagLink+"t="+dat)
                                }
                                // The separator follows every value, including the last, so the
                                // text always ends with "، ".
                                append("، ")
                            }

                        }
                        // A tap resolves only the annotations covering that exact offset. Taps on
                        // a separator, or anywhere without an annotation, do nothing.
                        ClickableText(text = enc, style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 13f.msp, lineHeight = 19f.msp
                        ), onClick = {

                            enc.getStringAnnotations(start = it,end=it).firstOrNull()?.let {startk->
                                navigator.navigate(context,startk.item)
                            }

                        })


                    }
                    else
                    TagValue(data,navigator, context = context, onClick = {} )
                }
                else{
                    TagValue(data,navigator, context = context, onClick = {} )
                }
            }
        }

    }
    // A null abst or desc becomes the text "null" here. The replace below removes it.
    val strAbs=tagsRow?.abst.toString()+"\n"+tagsRow?.desc.toString()
    // The trim drops the leading or trailing newline left when one of the two parts was null. If
    // both are null, the text is empty.
    val txtAbstSt=
        strAbs.replace(
            "null",
            "",
        ).trim()
    PersianText(
        txtAbstSt,
        Modifier
            .padding(
                horizontal = dimensionResource(2131165366),
                vertical = dimensionResource(2131165367)
            )
            .fillMaxWidth(),
        8,
        0L,
        MaterialTheme.typography.bodyLarge.copy(fontSize = 13f.msp, lineHeight = 19f.msp),
        if(themeProfile) RememberColor(themeIndex) else UIThemeResolver.current.primaryIconColor,
    )
}


@SuppressLint("ProduceStateDoesNotAssignValue")
@Composable
fun VideoListSection(themeIndex: Int,themeProfile: Boolean,data: DetailModel?,
                     hasProfileFile:Boolean,
                     onVideoClick: (DetailModel) -> Unit ,onTitleClick:(String)->Unit) {

    // Only the first three videos are listed until the arrow expands the list.
    var showVideos by remember { mutableIntStateOf(3) }

    var showAllVideos by remember { mutableStateOf(false) }
    // The elvis is evaluated before the comparison, so null data or null videos count as zero and
    // hide the whole section.
    if(data?.videos?.size?:0>0)
    {

        PersianTitleText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(2131165367),
                    top = dimensionResource(2131165367),
                    end = dimensionResource(2131165367)
                ),
            text = stringResource(R.string.other_workc),
            bold = true
        )

        HorizontalDivider(modifier =  Modifier
            .padding(
                horizontal = dimensionResource(2131165367),
                vertical = dimensionResource(2131165370)
            )
            .fillMaxWidth(),thickness = 2.dp , color = RememberColor(themeIndex))

                // take() never exceeds the list size, so a limit of 3 on a shorter list shows
                // every item.
                data?.videos?.take(showVideos)?.forEach { item ->
                    Card(

                        colors = CardDefaults.cardColors(
                            containerColor = UIThemeResolver.current.cardBackground,
                        ),
                        elevation =  CardDefaults.cardElevation(
                            defaultElevation =  dimensionResource(2131165280)
                        ),
                        modifier = Modifier
                            .padding(
                                horizontal = dimensionResource(2131165367),
                                vertical = dimensionResource(2131165370)
                            )
                            .fillMaxWidth()
                            .background(UIThemeResolver.current.cardBackground, RoundedCornerShape(10.dp))
                            .clickable(onClick = { onTitleClick(item.mTitle ?: "")})
                    ) {
                        Row (modifier=Modifier
                            .fillMaxWidth()
                            .padding(all = 10.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)){

                        PersianTextAdv(
                            text =  item.mTitle.toString(),
                            color = if (hasProfileFile) RememberColor(themeIndex) else UIThemeResolver.current.primaryTextColor
                        )
                    }
                    }
                }
        // The expand arrow appears only when more than three videos exist, which is more than the
        // collapsed limit.
        if(data?.videos?.size?:0 > 3)
        {
            // With the profile theme, a profile file lightens the theme colour and no file darkens
            // it. Without the profile theme the arrow is always white.
            val arrowTint = if (themeProfile) {
                val themeColor = RememberColor(themeIndex)
                if (hasProfileFile) lightenColor(2, themeColor) else darkenColor(4, themeColor)
            } else Color.White
            AsyncImage(
                model = R.drawable.ic_keyboard_arrow_down_black_24dp,
                contentDescription = "",
                modifier = Modifier
                    .padding(vertical = dimensionResource(2131165368))
                    .width(dimensionResource(2131165330))
                    .height(dimensionResource(2131165330))
                    .rotate(degrees = if(showAllVideos) 180f else 0f)
                    .clickable(onClick = {
                        showAllVideos = !showAllVideos
                        showVideos = if (showAllVideos) data?.videos?.size ?: 0 else 3
                    })
                    ,
                colorFilter = ColorFilter.tint(arrowTint),
            )
        }


    }
}

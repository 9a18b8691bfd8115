/*
 * Renders a container as a full-width image banner: loadData supplies the data plus loading and
 * error flags, and each box in the data becomes a page of a HorizontalPager that advances on a
 * timer. Every page and the shimmer placeholder share one aspect ratio parsed from the data.
 * Tapping a page passes its box to onClick, and an indicator is laid over the top when there is
 * more than one box.
 */
package ir.talletix.ui.center.component.adapter.container

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder

import ir.talletix.R
import ir.talletix.network.model.BoxesModel
import ir.talletix.network.model.ContainerModel
import ir.talletix.ui.center.DynamicViewModel
import ir.talletix.ui.general.PageIndicator

import kotlinx.coroutines.delay

@Composable
fun ContainerBannerComponent(container: ContainerModel, viewModel:DynamicViewModel, onClick: (BoxesModel)->Unit) {
    val (data, isLoading, hasError) = loadData(container, viewModel)
    // The ratio comes as "width,height" text: "21,9" gives 21/9 ≈ 2.33, while null or any text
    // that doesn't split into exactly two parts falls back to 16:9. Both parts later go through
    // toFloat, so they must be numeric.
    val ratioParts = data.ratio?.split(",")
    val ratio =
        if (ratioParts != null && ratioParts.size == 2) {ratioParts}else{ listOf("16", "9")}

    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = dimensionResource(R.dimen.kt_space_b8))) {
        // With both flags set, a shimmering box of the same ratio stands in for the pager so the
        // slot keeps its height.
        if (isLoading && hasError) {
            Box(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.kt_space_bf))
                    .fillMaxWidth()
                    .aspectRatio(ratio[0].toFloat() / ratio[1].toFloat())
                    .placeholder(
                        true,
                        color = placeHolderTypeTwo.copy(alpha = 0.3f),
                        shape = RoundedCornerShape(10.dp),
                        highlight = PlaceholderHighlight.shimmer()
                    )
            )
        } else {
            // The page count is the number of boxes, or 0 when boxes is null.
            val pagerState = rememberPagerState(0){data.boxes?.size ?: 0}

            // Auto-advances the pager; a non-positive delay turns it off.
            LaunchedEffect(pagerState, data.boxes, data.delay) {
                // The effect restarts when the pager state, boxes or delay change; null or
                // unparsable delay text counts as 5000 ms.
                if ((data.delay?.toLongOrNull() ?: 5000L) <= 0L) return@LaunchedEffect
                while (true) {
                    delay(data.delay?.toLongOrNull() ?: 5000L)
                    if (!data.boxes.isNullOrEmpty()) {
                        // Wraps to the first page after the last: with 3 boxes, page 2 gives (2 +
                        // 1) % 3 = 0. The empty check keeps the divisor above zero.
                        pagerState.animateScrollToPage(
                            (pagerState.currentPage + 1) % (data.boxes?.size ?: 1)
                        )
                    }
                }
            }
            // The pager state is remembered only in this branch, so coming back from the
            // placeholder starts again at page 0. With null boxes the page count is 0, so the !!
            // lookups are never reached.
            HorizontalPager(
                state = pagerState,
                pageSize = PageSize.Fill,
                modifier = Modifier.fillMaxWidth()
            ) { index ->
                ImageBraraVex(
                    model = data.boxes!![index].image,
                    modifier = Modifier.aspectRatio(ratio[0].toFloat() / ratio[1].toFloat())
                        .clickable { onClick(data.boxes!![index]) }
                        .wrapContentSize(),
                    contentScale = ContentScale.Crop
                )
            }

            // Drawn after the pager in the same Box, so it overlays the top of the images.
            if (data.boxes != null && data.boxes!!.size > 1) {
                PageIndicator(
                    pageCount = data.boxes!!.size, currentPage = pagerState.currentPage, color = 0f, size = 0f,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(16.dp)
                )
            }
        }

    }

}

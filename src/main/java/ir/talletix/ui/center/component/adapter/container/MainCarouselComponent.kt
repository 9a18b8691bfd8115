/*
 * Shows a container as an image carousel: loadData yields the data with loading and error flags,
 * and each box becomes a full-width pager page that advances by itself on a timer and reports taps
 * through onClick. The pager state, the timer and the page indicator sit outside the placeholder
 * branch, so they keep running and stay on screen while the shimmer shows.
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
fun MainCarouselComponent(container: ContainerModel, viewModel:DynamicViewModel, onClick: (BoxesModel)->Unit) {
    val (data, isLoading, hasError) = loadData(container, viewModel)
    val ratioParts = data.ratio?.split(",")
    // Same "width,height" parsing as the banner but with a 1:1 fallback; "4,3" gives 4/3 ≈ 1.33.
    // Both parts must be numeric for toFloat.
    val ratio = if (ratioParts != null && ratioParts.size == 2) ratioParts else listOf("1", "1")
    Box (modifier = Modifier.fillMaxWidth()){



        // The page count is the number of boxes, or 0 when boxes is null.
        val pagerState =
            rememberPagerState(0) { data.boxes?.size ?:0 }
        // Auto-advances the pager; a non-positive delay turns it off.
        LaunchedEffect(pagerState, data.boxes, data.delay){
            // Keyed on the pager state, boxes and delay, so any change cancels the loop and starts
            // it over; null or non-numeric delay text counts as 5000 ms.
            if ((data.delay?.toLongOrNull() ?: 5000L) <= 0L) return@LaunchedEffect
            while (true) {
                delay(data.delay?.toLongOrNull() ?: 5000L)
                if (!data.boxes.isNullOrEmpty()) {
                    // (currentPage + 1) % size wraps the last page to the first: with 4 boxes,
                    // page 3 becomes 0; the empty check keeps the divisor above zero.
                    pagerState.animateScrollToPage(
                        (pagerState.currentPage + 1) % (data.boxes?.size ?: 1))
                }
            }

        }
        // The placeholder uses the same ratio so the slot keeps its height while it is shown.
        if (isLoading && hasError) {
            Box(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.kt_space_bf))
                    .fillMaxWidth()
                    .aspectRatio((ratio[0].toFloat()) / (ratio[1].toFloat()))
                    .placeholder(
                        true,
                        color = placeHolderTypeTwo.copy(alpha = 0.3f),
                        shape = RoundedCornerShape(10.dp),
                        highlight = PlaceholderHighlight.shimmer()
                    )
            )
        } else {
            // With null boxes the page count is 0, so the page lambda never runs and the !!
            // lookups are not reached.
            HorizontalPager(
                state = pagerState,
                pageSize = PageSize.Fill,
                modifier = Modifier.fillMaxWidth(),

            ) { index ->
                ImageBraraVex(
                    model = data.boxes!![index].image,
                    modifier = Modifier.aspectRatio((ratio[0].toFloat()) / (ratio[1].toFloat()))
                        .clickable { onClick(data.boxes!![index]) }.wrapContentSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // Outside the if, so it is drawn over the placeholder too; the two paddings put it 31 dp
        // (15 + 16) above the bottom edge.
        if (data.boxes != null && data.boxes!!.size > 1) {
            PageIndicator(
                pageCount = data.boxes!!.size, currentPage = pagerState.currentPage, color = 0f, size = 0f,
                modifier = Modifier
                    .padding(bottom = 15.dp)
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
            )
        }
    }
}

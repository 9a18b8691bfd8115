/*
 * Shows a list of images full-size in a horizontal pager, with an indicator over the bottom only
 * when there is more than one image. One pagerState feeds the pager, the indicator's current page
 * and a LaunchedEffect. That LaunchedEffect runs ScrollToCurrentPage with a separate lazy list
 * state.
 */
package ir.talletix.ui.gallery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

import ir.talletix.network.model.PlayerModelItemsNew
import ir.talletix.ui.general.PageIndicator

/** The detail's images in a pager; a tap hands the page's position on, and dots mark the page. */
@Composable
fun ImageGallery(
	list: List<PlayerModelItemsNew>,
	onItemClick: (Int) -> Unit
) {
	// The page count is read through the lambda, so it follows list.size. An empty list gives no
	// pages, and the pager starts at page 0.
	val pagerState = rememberPagerState(0) { list.size }
	val listState = rememberLazyListState()
	// Scroll the list state to the pager's current page
	LaunchedEffect(pagerState) { ScrollToCurrentPage(listState, pagerState)() }
	Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
		// Each page crops list[page].image to fill the box, and a tap sends the page index rather
		// than the item.
		HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize(), userScrollEnabled = true) { page ->
			AsyncImage(
				model = list[page].image,
				contentDescription = "",
				modifier = Modifier
					.fillMaxSize()
					.clickable { onItemClick(page) },
				contentScale = ContentScale.Crop
			)
		}
		// With zero or one image, no indicator is drawn.
		if (list.size > 1) {
			PageIndicator(
				list.size, pagerState.currentPage, 0f, 0f,
				Modifier
					.align(Alignment.BottomCenter)
					.padding(bottom = 25.dp)
					.height(16.dp),
				false
			)
		}
	}
}

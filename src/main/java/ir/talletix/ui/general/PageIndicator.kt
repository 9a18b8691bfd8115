/*
 * Draws a horizontally scrolling row of page dots, at most 140 dp wide, with the current page's
 * dot wider and fully colored. PageIndicator owns the list state and scrolls it as the current
 * page moves. Each PageIndicatorDot animates its own width and color over 300 ms, driven only by
 * its enabled flag.
 */
package ir.talletix.ui.general

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import ir.talletix.R
import kotlin.math.max

@Composable
fun PageIndicatorDot(
    selected: Boolean,
    enabled: Boolean,
    size: Float,
    isDark: Boolean,
) {
    // The enabled dot grows to 15 dp wide while the height stays 8 dp, so it becomes a pill rather
    // than a larger circle.
    val dotSize by animateDpAsState(
        targetValue = if (enabled) 15.dp else 8.dp,
        animationSpec = tween(durationMillis = 300)
    )

    // Dark mode uses white over the outline-colored backing; light mode uses the primary color,
    // and inactive dots are dimmed with lower alpha in both.
    val color = if (enabled) {
        if (isDark) Color.White else MaterialTheme.colorScheme.primary
    } else {
        if (isDark) Color.White.copy(alpha = 0.5f) else MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)
    }

    val animatedColor by animateColorAsState(
        targetValue = color,
        animationSpec = tween(durationMillis = 300)
    )

    Box(
        modifier = Modifier
            .width(dotSize)
            .height(8.dp)
            .background(animatedColor, CircleShape)
            .clip(if (!enabled) RoundedCornerShape(20.dp) else CircleShape)
    )
}

@Composable
fun PageIndicator(
    pageCount: Int,
    currentPage: Int,
    color: Float,
    size: Float,
    modifier: Modifier,
    isDark: Boolean = true,
) {
    val listState = rememberLazyListState()
    LaunchedEffect(currentPage) {
        // Pages 0 to 6 never scroll the row. From page 7 on, the first visible dot becomes
        // currentPage minus 8, clamped at 0: page 7 gives 0, and page 10 gives 2.
        if (currentPage > 6)
            listState.requestScrollToItem(max(0, currentPage - 8), 0)
    }
    // Wrapped in derivedStateOf so readers recompose only when the first visible index changes,
    // not on every scrolled pixel.
    val firstVisibleIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }

    // Transparent in light mode, so only dark mode shows the rounded backing behind the dots.
    val background = if (isDark) MaterialTheme.colorScheme.outline else Color.Transparent

    LazyRow(
        modifier = modifier
            .height(18.dp)
            .widthIn(max = 140.dp)
            .background(background, RoundedCornerShape(20.dp))
            .padding(
                horizontal = dimensionResource(R.dimen.kt_space_ba),
                vertical = dimensionResource(R.dimen.kt_space_bd)
            ),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        items(pageCount) { index ->
            PageIndicatorDot(
                selected = index >= firstVisibleIndex,
                enabled = index == currentPage,
                size = 8f,
                isDark = isDark,
            )
        }
    }
}

/*
 * Draws a Material 3 bottom navigation bar from a list of NavItem tabs. The tab whose list index
 * equals start is marked selected, and a tap reports its index through onClick. The caller owns
 * the selected index, so the highlight moves only when the caller passes a new start back in.
 * Colours given as Color.Unspecified fall back to the theme's colours.
 */
package ir.talletix.ui.main.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import coil3.request.ImageRequest

/** One tab of the bottom bar: its label, the route it opens and its icons (server tabs bring images). */
data class NavItem(
    val title: String,
    val route: String,
    val imageVector: ImageVector,
    val activeImageVector: ImageVector,
    val customIcon: ImageRequest? = null,
    val customActiveIcon: ImageRequest? = null
)

/** The bottom bar's tabs in a row; [start] is the selected one, [onClick] gets a tab's index. */
@Composable
fun SuiNavigationBar(
    guidePadding: Float,
    navItems: List<NavItem>,
    start: Int,
    selectedItemColor: Color,
    unselectedItemColor: Color,
    onClick: (Int) -> Unit
) {
    /**
     * takeOrElse keeps selectedItemColor unless it is Color.Unspecified, in which case the theme's
     * primary colour is used; one colour serves both the icon and the label.
     */
    val selected = selectedItemColor.takeOrElse { MaterialTheme.colorScheme.primary }
    /**
     * The same fallback applies to unselected tabs, using the theme's onSurfaceVariant.
     */
    val unselected = unselectedItemColor.takeOrElse { MaterialTheme.colorScheme.onSurfaceVariant }
    /**
     * guidePadding is read as dp and added below the bar, so 24f lifts the bar 24dp.
     */
    NavigationBar(Modifier.padding(bottom = guidePadding.dp)) {
        // A tab is identified only by its position, since both start and onClick use it.
        // Reordering navItems therefore changes which tab a given start selects.
        navItems.forEachIndexed { index, item ->
            NavigationBarItem(
                selected = index == start,
                onClick = { onClick(index) },
                icon = {
                    BottomBarItem(index == start, item.imageVector, item.activeImageVector, item.title, item.customIcon, item.customActiveIcon)
                },
                label = { Text(item.title, maxLines = 1) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = selected, selectedTextColor = selected,
                    unselectedIconColor = unselected, unselectedTextColor = unselected
                )
            )
        }
    }
}

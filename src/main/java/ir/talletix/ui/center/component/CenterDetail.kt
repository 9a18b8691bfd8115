/*
 * Draws one container of a page as a titled horizontal row. Every box's items are merged into one
 * list, and each entry shows its image and its title. Tapping an entry opens the detail route with
 * the entry's URL-encoded address.
 */
package ir.talletix.ui.center.component

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil3.compose.AsyncImage
import ir.talletix.R
import ir.talletix.network.model.ContainerModel
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.LandingPageModel
import ir.talletix.ui.center.DynamicViewModel
import ir.talletix.ui.general.TextLabel
import ir.talletix.ui.general.TitleText
import ir.talletix.ui.landing.LandingViewModel
import java.net.URLEncoder

/**
 * One container of a page (the renderer's item): its title, then its boxes' items in a row, each
 * opening its item's detail.
 */
@Composable
fun CenterDetail(
    index: Int,
    container: ContainerModel,
    pages: List<Any?>,
    list: List<Any?>,
    landingViewModel: LandingViewModel,
    dynamicViewModel: DynamicViewModel,
    navController: NavController,
    context: Context,
    pageModel: LandingPageModel?,
    onClick: (DetailModel) -> Unit,
    color: Int,
    isDark: Boolean,
) {
    // Boxes without items are skipped, and the rest are joined in box order. For example, boxes
    // holding 2 items, no items and 3 items give a row of 5. A null boxes list gives an empty row.
    val items = container.boxes?.mapNotNull { it.items }?.flatten() ?: emptyList()
    // A container with no items draws nothing at all, not even its title.
    if (items.isEmpty()) return
    TitleText(
        modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.kt_space_b7)),
        text = container.title ?: "",
        bold = true
    )
    LazyRow(modifier = Modifier.fillMaxWidth()) {
        items(items) { item ->
            Column(
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.kt_space_ba))
                    .width(140.dp)
                    .clickable {
                        // An item with no address does nothing when tapped. The address is
                        // form-encoded so that its slashes and query stay inside the single {url}
                        // argument of the detail route.
                        item.urlAddress?.let { navController.navigate("DetailScreen/" + URLEncoder.encode(it, "UTF-8")) }
                    }
            ) {
                // The image keeps a 16:9 frame (1.7777778 is 16/9) and is cropped to fill it, with
                // rounded corners.
                AsyncImage(
                    model = item.image,
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth().aspectRatio(1.7777778f).clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop
                )
                // The text falls back from the title to the name, then to an empty string.
                TextLabel(text = item.title ?: item.name ?: "", maxLines = 2)
            }
        }
    }
}

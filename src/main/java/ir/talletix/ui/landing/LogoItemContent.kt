/*
 * Draws one landing logo cell: a square image with rounded corners above a title of up to three
 * lines, with the cell width derived from the screen width. The title is the item's logoTitle, or
 * the radio string for radio items. One ref feeds the TitleSemantics description, the image
 * description and the label. A tap runs an ItemClickHandler remembered for these inputs.
 * isMustLight chooses between a primary-colour tint and an identity colour matrix for the image.
 */
package ir.talletix.ui.landing

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil3.compose.AsyncImage
import ir.talletix.R
import ir.talletix.network.model.MainBaseModel
import ir.talletix.ui.general.TextLabel
import kotlin.jvm.internal.Ref
import unnamed.titleModifier

@Composable
fun LogoItemContent(
    logos: ArrayList<MainBaseModel>,
    index: Int,
    onMessage: (Pair<String, String>) -> Unit,
    context: Context,
    model: LandingViewModel,
    navController: NavHostController,
    isMustLight: Boolean,
) {
    // Throws when index is outside logos. The caller must pass a valid position.
    val item = logos.get(index)

    // Held in a ref because the semantics block reads it
    val title: Ref.ObjectRef<String> = Ref.ObjectRef()
    title.element = item.logoTitle.toString()
    val urlType = item.urlType
    // This is the same radio test that ItemClickHandler uses, so a cell labelled with the radio
    // string shows an error when tapped instead of navigating.
    if (urlType?.contains("radio") == true) {
        title.element = stringResource(R.string.Main_Radio)
    }

    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // For example, a screen 360 dp wide gives 360 / 5.8 ≈ 62.07 dp per cell, so about five and a
    // half cells fit across.
    val myWith = (screenWidthDp / 5.8).dp

    Column(
        modifier = Modifier
            .width(myWith)
            .padding(vertical = dimensionResource(R.dimen.kt_space_c0))
            .semantics(mergeDescendants = true, properties = TitleSemantics(title))
            .clickable(
                onClick = remember(item, onMessage, context, model, navController) {
                    // Rebuilt only when one of the remember keys changes, so onClick keeps the
                    // same identity across recompositions.
                    ItemClickHandler(
                        item,
                        onMessage,
                        context,
                        model,
                        navController
                    )
                }
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // logoImageDark is loaded in both themes; only the colour filter below differs between
        // them.
        AsyncImage(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.kt_space_b7))
                .fillMaxWidth()
                .aspectRatio(1.0f)
                .clip(RoundedCornerShape(dimensionResource(R.dimen.kt_space_b2)))
                .fillMaxSize(),
            contentDescription = title.element,
            model = item.logoImageDark,
            contentScale = ContentScale.Crop,
            colorFilter = if (!isMustLight) {
                // When a light look is not forced, the whole logo is painted in the theme's
                // primary colour.
                ColorFilter.tint(MaterialTheme.colorScheme.primary)
            } else {
                // A new ColorMatrix is the identity, so the logo keeps its own colours.
                ColorFilter.colorMatrix(ColorMatrix())
            },
        )

        TextLabel(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.kt_space_bd))
                .titleModifier(),
            text = title.element,
            maxLines = 3,
        )
    }
}

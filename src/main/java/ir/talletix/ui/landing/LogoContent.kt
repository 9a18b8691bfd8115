/*
 * Lays the landing page's logos out in a lazy grid of five columns that fills its space. Each cell
 * is drawn by LogoItemContent, which gets the shared list, its position and the page's callbacks
 * and flags.
 */
package ir.talletix.ui.landing

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import ir.talletix.network.model.MainBaseModel

/**
 * The landing page's logos, five to a row; address is the landing page's address.
 */
@Composable
fun LogoContent(
    logos: ArrayList<MainBaseModel>,
    address: String,
    onMessage: (Pair<String, String>) -> Unit,
    model: LandingViewModel,
    navController: NavHostController,
    isMustLight: Boolean,
) {
    val context = LocalContext.current
    // Fixed(5) gives five equal columns whatever the width, so twelve logos make rows of 5, 5 and
    // 2.
    LazyVerticalGrid(columns = GridCells.Fixed(5), modifier = Modifier.fillMaxSize()) {
        // Cells are created by position, and each cell gets the whole list plus its index rather
        // than the item itself.
        items(logos.size) { index ->
            LogoItemContent(logos, index, onMessage, context, model, navController, isMustLight)
        }
    }
}

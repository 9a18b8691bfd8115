package ir.talletix.ui.center

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import ir.talletix.network.model.BoxesModel
import ir.talletix.network.model.ContainerModel
import ir.talletix.ui.center.component.EmptyCategoryCheck
import ir.talletix.ui.center.component.adapter.container.ContainerBannerComponent
import ir.talletix.ui.center.component.adapter.container.ImageBraraVex
import ir.talletix.ui.center.component.adapter.container.MainCarouselComponent
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import java.net.URLEncoder

/**
 * The route "CenterScreen/{id}": the chosen base's page, its first tab's feed. MainActivity's
 * base_open_type only sets the base's id, so with no base chosen the base of that id is taken
 * from the landing items.
 */
@Composable
fun CenterScreen(id: String, navController: NavHostController, model: LandingViewModel) {
    val selected by model.selectedBaseCenterState.collectAsState()
    val landingItems by model.landingItems.collectAsState()
    val base = selected ?: landingItems.firstOrNull { it.id == id }
    ContainerList(base?.tabs?.firstOrNull()?.feedAddress, model, navController)
}

/** The route "BaseMainScreen/{url}/{title}": a feed of the bottom bar's navs, under its title. */
@Composable
fun BaseMainScreen(url: String, title: String, navController: NavHostController, model: LandingViewModel) {
    Column(Modifier.fillMaxSize()) {
        Text(title, Modifier.padding(16.dp))
        ContainerList(url, model, navController)
    }
}

/**
 * The containers of address through getBaseDetails: the first page once, the next one as the
 * list nears its end, until the view model flags the end of the list.
 */
@Composable
fun ContainerList(address: String?, model: LandingViewModel, navController: NavHostController) {
    val pages by model.baseCenterLandingItems.collectAsState()
    val loading by model.baseCenterItemStateFlow.collectAsState()
    val items = pages[address].orEmpty()
    val sortIndex = remember { mutableIntStateOf(-1) }
    val listState = rememberLazyListState()
    val dynamicViewModel: DynamicViewModel = viewModel(factory = AppViewModelFactory)
    LaunchedEffect(address) {
        EmptyCategoryCheck(address, model, mutableStateOf(model.baseCenterLandingItems.value), sortIndex)()
    }
    LaunchedEffect(address, items.size) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }.collect { last ->
            if (address != null && items.isNotEmpty() && last >= items.size - 2 &&
                model.baseCenterItemFailureFlow.value[address] != true)
                model.getBaseDetails(address, false)
        }
    }
    val open: (BoxesModel) -> Unit = { box ->
        navController.navigate("DetailScreen/{url}".replace("{url}", URLEncoder.encode(box.url ?: "", "UTF-8")))
    }
    LazyColumn(Modifier.fillMaxSize(), state = listState) {
        items(items) { container -> ContainerRow(container, dynamicViewModel, open) }
        if (loading[address] == true) item { CircularProgressIndicator(Modifier.padding(16.dp)) }
    }
}

/**
 * A horizontal container lists its boxes under its title; another one pages through them, as a
 * banner when it has no title.
 */
@Composable
private fun ContainerRow(container: ContainerModel, dynamicViewModel: DynamicViewModel, open: (BoxesModel) -> Unit) {
    if (container.isHorizontal != "1" && container.title.isNullOrEmpty()) ContainerBannerComponent(container, dynamicViewModel, open)
    else Column(Modifier.fillMaxWidth()) {
        Text(container.title ?: "", Modifier.padding(16.dp, 8.dp))
        if (container.isHorizontal != "1") MainCarouselComponent(container, dynamicViewModel, open)
        else LazyRow {
            items(container.boxes.orEmpty()) { box ->
                Column(Modifier.width(128.dp).padding(8.dp).clickable { open(box) }) {
                    ImageBraraVex(box.image, Modifier.size(112.dp), ContentScale.Crop)
                    Text(box.title ?: "", maxLines = 2)
                }
            }
        }
    }
}

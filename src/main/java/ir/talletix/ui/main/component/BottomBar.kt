/*
 * Draws the app's bottom tab bar from a landing view model and navigates when a tab is tapped. Two
 * effects fill one observable tab list: one builds the base centre's tabs, and the other replaces
 * them with a radio channel's tabs whenever a channel is chosen. The selected index comes from
 * three places: a tap, the view model's selectedTabIndex, and a return to the home route.
 * BottomBarItem draws each tab as a remote SVG image when it has a request, and otherwise as a
 * Material vector icon.
 */
package ir.talletix.ui.main.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Apps
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.Message
import androidx.compose.material.icons.outlined.Radio
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.rounded.Apps
import androidx.compose.material.icons.rounded.Folder
import androidx.compose.material.icons.rounded.Message
import androidx.compose.material.icons.rounded.Radio
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

import coil3.compose.AsyncImage
import coil3.svg.SvgDecoder
import coil3.request.ImageRequest

import ir.talletix.R
import ir.talletix.ui.landing.LandingViewModel

import java.net.URLEncoder

/**
 * Each tab has three fixed entries (home, library and search) followed by at most two entries
 * taken from the active model's navs, so the bar holds between three and five tabs.
 */
@Composable
fun BottomBar(
    navController: NavHostController,
    mainViewModel: LandingViewModel,
    guidePadding: Float
) {
    // This is the destination's route pattern, such as "CenterScreen/{id}", not a filled-in path,
    // so it can be compared directly with the templates below. It is null until the graph has a
    // current entry.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    val selectedTabIndex = mainViewModel.selectedTabIndex.collectAsState()
    val mainModel = mainViewModel.selectedBaseCenterState.collectAsState()
    val radioIconsModel = mainViewModel.selectedRadioChannelState.collectAsState()
    // rememberSaveable keeps the highlighted tab across configuration changes, and it starts at
    // the home tab.
    val selectedIndex = rememberSaveable {
        mutableIntStateOf(0)
    }
    // Returning to the home route selects the first tab again
    LaunchedEffect(key1 = currentRoute) {
        val homeRoute =
            if (radioIconsModel.value != null) "RadioCenterScreen/{id}/{type}" else "CenterScreen/{id}"
        if (currentRoute == homeRoute)
            selectedIndex.intValue = 0
    }

    // When the view model pushes a new tab index, it overrides the local selection, so other
    // screens can move the highlight.
    LaunchedEffect(selectedTabIndex.value) {
        selectedIndex.intValue = selectedTabIndex.value
    }

    // This is a snapshot state list, so clear and addAll inside the effects recompose
    // SuiNavigationBar without a new list being passed.
    val navItem = remember {
        mutableStateListOf<NavItem>()
    }
    val context = LocalContext.current
    val resources = context.resources

    LaunchedEffect(mainModel.value, radioIconsModel.value) {
        navItem.clear()
        // The search route is built from the model's URL plus the last filter's key and the last
        // value's ID. For example, with itemkey "city" and itemID "7", ".../search" becomes
        // ".../search?city=7", while a URL that already has a query gets "&city=7" instead.
        var searchUrl = mainModel.value?.searchUrl ?: "http://api.radio.example/search"
        mainModel.value?.filterList?.lastOrNull()?.let { filter ->
            val itemID = filter.itemValues?.lastOrNull()?.itemID ?: ""
            searchUrl = if (searchUrl.contains("?"))
                "$searchUrl&${filter.itemkey}=$itemID"
            else
                "$searchUrl?${filter.itemkey}=$itemID"
        }
        // The URLs are URL-encoded before being placed into a route, so their slashes and question
        // marks do not split or end the route's path segments.
        navItem.addAll(
            listOf(
                NavItem(
                    resources.getString(R.string.home),
                    "CenterScreen/{id}",
                    imageVector = Icons.Rounded.Apps,
                    activeImageVector = Icons.Outlined.Apps
                ),
                NavItem(
                    resources.getString(R.string.library),
                    "LibraryScreen/{id}".replace("{id}", mainModel.value?.id ?: "0"),
                    imageVector = Icons.Rounded.Folder,
                    activeImageVector = Icons.Outlined.Folder
                ),
                NavItem(
                    resources.getString(R.string.search),
                    "SearchScreen/{url}".replace("{url}", URLEncoder.encode(searchUrl, "UTF-8")),
                    imageVector = Icons.Rounded.Search,
                    activeImageVector = Icons.Outlined.Search
                )
            )
        )

        // Only the first two navs of the model are added after the fixed tabs
        mainModel.value?.navs?.take(2)?.map { item ->
            NavItem(
                item.title ?: "",
                "BaseMainScreen/{url}/{title}".replace("{title}", item.title ?: "")
                    .replace("{url}", URLEncoder.encode(item.feedAddress ?: "", "UTF-8")),
                imageVector = Icons.Rounded.Message,
                activeImageVector = Icons.Outlined.Message,
                customIcon = ImageRequest.Builder(context)
                    .data(item.logoActive)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                customActiveIcon = ImageRequest.Builder(context)
                    .data(item.logo)
                    .decoderFactory(SvgDecoder.Factory())
                    .build()
            )
        }?.let {
            // Base nav tabs always use the Message vector as a fallback icon. Because custom
            // requests are always set here, BottomBarItem loads the SVGs instead of drawing that
            // vector.
            navItem.addAll(it.toList())
        }
    }
    // Each model's effect clears and rebuilds the whole tab list. With no radio chosen the base's
    // tabs stand, so the home tab stays the chosen page's centre.
    LaunchedEffect(radioIconsModel.value) {
        // This effect is declared after the base effect. When a new channel triggers both, the
        // base list is built first and then cleared here, so the channel's tabs are what remain.
        if (radioIconsModel.value == null) return@LaunchedEffect
        navItem.clear()
        var searchUrl = radioIconsModel.value?.searchUrl ?: "http://api.radio.example/search"
        radioIconsModel.value?.filterList?.lastOrNull()?.let { filter ->
            val itemID = filter.itemValues?.lastOrNull()?.itemID ?: ""
            searchUrl = if (searchUrl.contains("?"))
                "$searchUrl&${filter.itemkey}=$itemID"
            else
                "$searchUrl?${filter.itemkey}=$itemID"
        }
        navItem.addAll(
            listOf(
                NavItem(
                    resources.getString(R.string.home),
                    "RadioCenterScreen/{id}/{type}",
                    imageVector = Icons.Rounded.Apps,
                    activeImageVector = Icons.Outlined.Apps
                ),
                NavItem(
                    resources.getString(R.string.library),
                    "LibraryScreen/{id}".replace("{id}", radioIconsModel.value?.id ?: "0"),
                    imageVector = Icons.Rounded.Folder,
                    activeImageVector = Icons.Outlined.Folder
                ),
                NavItem(
                    resources.getString(R.string.search),
                    "SearchScreen/{url}".replace("{url}", URLEncoder.encode(searchUrl, "UTF-8")),
                    imageVector = Icons.Rounded.Search,
                    activeImageVector = Icons.Outlined.Search
                )
            )
        )

        // A nav's type picks its screen: "2" opens a schedule, "4" opens an archive that also
        // carries the encoded schedule address, and any other value opens the base feed screen.
        // The {extra} segment is always left empty.
        radioIconsModel.value?.navs?.take(2)?.map { item ->
            NavItem(
                item.title ?: "",
                when (item.type) {
                    "2" -> {
                        // The channel colour is expected as "r,g,b", and each part must parse as
                        // an Int. For example, "10,20,30" becomes Color(10, 20, 30, alpha 220),
                        // and its ARGB Int is written into the route as decimal text. Any other
                        // number of parts falls back to red.
                        val data = radioIconsModel.value?.color?.split(',')
                        "TimeSchedule/{url}/{title}/{color}/{extra}"
                            .replace("{title}", item.title ?: "")
                            .replace("{extra}", "")
                            .replace(
                                "{color}",
                                (if (data != null && data.size == 3)
                                    Color(data[0].toInt(), data[1].toInt(), data[2].toInt(), 220)
                                else Color.Red).toArgb().toString()
                            )
                            .replace(
                                "{url}",
                                URLEncoder.encode(item.feedAddress.toString(), "UTF-8")
                            )
                    }
                    "4" -> {
                        val data = radioIconsModel.value?.color?.split(',')
                        "TimeArchive/{url}/{scheduleUrl}/{title}/{color}/{extra}"
                            .replace("{title}", item.title ?: "")
                            .replace("{extra}", "")
                            .replace(
                                "{color}",
                                (if (data != null && data.size == 3)
                                    Color(data[0].toInt(), data[1].toInt(), data[2].toInt(), 220)
                                else Color.Red).toArgb().toString()
                            )
                            .replace(
                                "{url}",
                                URLEncoder.encode(item.feedAddress.toString(), "UTF-8")
                            )
                            .replace(
                                "{scheduleUrl}",
                                URLEncoder.encode(item.scheduleAddress.toString(), "UTF-8")
                            )
                    }
                    else -> "BaseMainScreen/{url}/{title}"
                        .replace("{title}", item.title.toString())
                        .replace(
                            "{url}",
                            URLEncoder.encode(item.feedAddress.toString(), "UTF-8")
                        )
                },
                imageVector = Icons.Rounded.Radio,
                activeImageVector = Icons.Outlined.Radio,
                customIcon = ImageRequest.Builder(context)
                    .data(item.logoActive)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                customActiveIcon = ImageRequest.Builder(context)
                    .data(item.logo)
                    .decoderFactory(SvgDecoder.Factory())
                    .build()
            )
        }?.let {
            navItem.addAll(it.toList())
        }
    }

    // The layout direction is forced to right-to-left, so index 0 (home) is drawn at the right
    // edge whatever the device locale is.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        SuiNavigationBar(
            guidePadding = guidePadding,
            navItems = navItem,
            start = selectedIndex.intValue,
            selectedItemColor = mainViewModel.selectedChipColor.collectAsState().value,
            unselectedItemColor =  mainViewModel.strokes.collectAsState().value.divideColor
        ) {
            // The index is set before navigating, so the highlight moves at once even if
            // navigation does not change the route.
            selectedIndex.intValue = it
            navController.navigate(navItem[it].route) {
                // Popping back to the graph's start destination keeps the back stack at most one
                // tab deep. saveState and restoreState keep each tab's own stack when the user
                // switches away and comes back.
                popUpTo(navController.graph.startDestinationId) {
                    saveState = true
                }
                // launchSingleTop stops a second tap on the current tab from pushing a duplicate
                // copy of it.
                launchSingleTop = true
                restoreState = true
            }
        }
    }
}

@Composable
fun BottomBarBadge(badge: String?) {
    // A null badge draws nothing, while an empty string still draws an empty Badge.
    if (badge != null) {
        Badge {
            Text(badge)
        }
    }
}

@Composable
fun BottomBarItem(
    isSelected: Boolean,
    imageVector: ImageVector,
    activeImageVector: ImageVector,
    label: String,
    customIcon: ImageRequest?,
    customActiveIcon: ImageRequest?,
    badge: String? = null
) {
    BadgedBox(badge = { BottomBarBadge(badge) }) {
        // A selected tab loads customActiveIcon, which the bar builds from a nav's logo, while an
        // unselected tab loads customIcon, built from logoActive.
        val request = if (isSelected) customActiveIcon else customIcon
        // The vector icons are used only when no request is given. The label serves as the
        // accessibility description for either kind of icon.
        if (request == null)
            Icon(
                if (isSelected) activeImageVector else imageVector,
                label
            )
        else
            AsyncImage(
                model = request,
                contentDescription = label
            )
    }
}

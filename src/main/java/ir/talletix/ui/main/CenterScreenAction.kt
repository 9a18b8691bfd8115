/*
 * Turns a pending search request held in Compose state into navigation. invoke stores the model in
 * the landing view model and opens CenterScreen/0 above the start destination. For non-empty query
 * text it also schedules loadSearch one second later, which builds the search URL, opens
 * SearchScreen with it, then sets progress to 2 and publishes the query to the view model flows.
 */
package ir.talletix.ui.main

import ir.talletix.network.model.MainBaseModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.SearchResult
import androidx.compose.runtime.MutableState
import java.net.URLEncoder
import androidx.navigation.NavController
import androidx.navigation.NavHostController

class CenterScreenAction(
    private val searchState: MutableState<SearchResult<Pair<MainBaseModel?, String>>?>,
    private val scope: CoroutineScope,
    private val activity: MainActivity,
    private val navController: NavHostController
) {
    /**
     * Only the first filter and its first value id are used: a base "x/search" with key k and id 5
     * gives "x/search?k=5", a base that already holds "?" gets "&k=5", and a missing id gives
     * "k=".
     */
    private fun loadSearch(model: MainBaseModel?, text: String) {
        var url = model?.searchUrl ?: "http://api.radio.example/search"
        val filter = model?.filterList?.firstOrNull()
        if (filter != null) {
            val key = filter.itemkey
            val value = filter.itemValues?.firstOrNull()?.itemID ?: ""
            url = if (url.contains("?")) "$url&$key=$value" else "$url?$key=$value"
        }
        navController.navigate("SearchScreen/{url}".replace("{url}", URLEncoder.encode(url, "UTF-8"))
        )
        activity.landingViewModel.progressFlow.update { 2 }
        activity.landingViewModel.searchFlow.update { SearchResult(text) }
    }

    operator fun invoke() {
        searchState.value?.getContent()?.run {
            val model = first
            val text = second
            if (text.isNotEmpty()) {
                scope.launch {
                    delay(1000)
                    loadSearch(model, text)
                }
            }
            activity.landingViewModel.setBaseBox(model)
            navController.navigate("CenterScreen/{id}".replace("{id}", "0")) { popUpTo(navController.graph.startDestinationId); launchSingleTop = true }
        }
    }
}

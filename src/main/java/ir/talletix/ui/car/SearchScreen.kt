/*
 * Runs a car search screen that turns the submitted text into a q parameter, fetches that URL
 * through the content repository and lists the returned boxes. Each submit shows a spinner via
 * invalidate. It then starts one coroutine that refills items and icons and calls invalidate
 * again. Rows pair items[i] with icons[i], so both lists must keep the same order.
 */
package ir.talletix.ui.car

import android.util.Log
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.lifecycleScope
import ir.talletix.network.model.BoxesModel
import ir.talletix.network.repository.ContentRepository
import unnamed.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.net.URLEncoder
import unnamed.MainCarSession

/**
 * Only the secondary constructor sets the lateinit session and contentRepository, so a screen
 * built from the CarContext alone throws on its first search.
 */
class SearchScreen(private val carContext: CarContext) : Screen(carContext) {
    /**
     * Set to 1 on each submit and sent as the page number; nothing here raises it.
     */
    var page = 0
    private var isLoading: Boolean = false
    private var items: List<BoxesModel> = listOf()
    private var icons: ArrayList<CarIcon> = arrayListOf<CarIcon>()
    private lateinit var contentRepository: ContentRepository
    private lateinit var session: MainCarSession
    private var searchUrl = ""
    private var searchJob: Job? = null

    /** A search over searchUrl, which takes the typed text as q. */
    constructor(session: MainCarSession, searchUrl: String) : this(session.carContext) {
        this.session = session
        this.contentRepository = session.landingRepository
        this.searchUrl = searchUrl
    }

    override fun onGetTemplate(): Template {
        val template = SearchTemplate.Builder(object : SearchTemplate.SearchCallback {
            override fun onSearchSubmitted(searchText: String) {
                page = 1
                isLoading = true
                invalidate()
                val q = "q=" + URLEncoder.encode(searchText, "UTF-8")
                // Example: searchUrl "/search?type=1" with text "red car" gives
                // "/search?type=1&q=red+car"; a URL without "?" gets "?q=" instead.
                loadPageItems(if ("?" in searchUrl) "$searchUrl&$q" else "$searchUrl?$q")
            }
        }).setHeaderAction(Action.BACK)
        if (isLoading) return template.setLoading(true).build()
        val list = ItemList.Builder()
        // getOrNull keeps a shorter icons list from throwing; such a row gets a null icon.
        items.forEachIndexed { i, box -> list.addItem(boxRow(session, box, icons.getOrNull(i))) }
        return template.setItemList(list.build()).build()
    }

    private fun loadPageItems(url: String) {
        // Cancelling the earlier job stops a slower old search from overwriting newer results.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            // Requests the current value of page for url, with no filter.
            contentRepository.getBaseDetails(url, null, page)
                .catch { e ->
                    e.message
                    // Clearing the flag keeps a failed request from leaving the spinner up; catch
                    // sees only errors from the repository flow, not from collect.
                    isLoading = false
                    invalidate()
                }
                .collect { result ->
                    when (result) {
                        is Resource.Success -> {
                            // Each success replaces the earlier results, because both lists are
                            // emptied first.
                            items = listOf()
                            icons.clear()
                            Log.d("carLog", "searchUrl")
                            isLoading = false
                            // append items
                            val containers = result.data?.containers ?: listOf()
                            val currentItems = mutableListOf<BoxesModel>()
                            for (box in containers) {
                                currentItems.addAll(box.boxes ?: mutableListOf())
                            }
                            items += currentItems
                            // Load one icon per item, falling back to the app icon
                            for (item in currentItems) {
                                var iconOut =
                                    RadioCarScreen.CarImageLoader.loadBitmapFromUrl(
                                        item.image ?: "",
                                        carContext,
                                    )
                                // A null bitmap falls back to the app icon, so every item adds
                                // exactly one icon and indexes stay aligned.
                                if (iconOut != null) {
                                    val temt = (createCarIcon(
                                        iconOut,
                                        this@SearchScreen.carContext
                                    ))

                                    val iconIn=temt
                                    icons.add(iconIn)
                                } else
                                    icons.add(CarIcon.APP_ICON)
                            }
                            // Rebuild UI
                            invalidate()
                        }

                        is Resource.Error -> {
                            isLoading = false
                            invalidate()
                        }

                        is Resource.Loading -> invalidate()
                    }
                }
        }
    }
}

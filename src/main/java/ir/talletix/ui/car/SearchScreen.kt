package ir.talletix.ui.car

import android.util.Log
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.CarIcon
import androidx.lifecycle.lifecycleScope
import ir.talletix.network.model.BoxesModel
import ir.talletix.network.repository.ContentRepository
import ir.talletix.network.repository.Resource
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Each successful response replaces items and icons for the car UI, and the screen is redrawn
 * through invalidate().
 */
class SearchScreen(private val carContext: CarContext) : Screen(carContext) {
    var page = 0
    private var isLoading: Boolean = false
    private var items: List<BoxesModel> = listOf()
    private var icons: ArrayList<CarIcon> = arrayListOf<CarIcon>()
    private lateinit var contentRepository: ContentRepository
    private fun loadPageItems(url: String) {
        lifecycleScope.launch {
            // Requests the current value of page for url; the row path is always empty here.
            contentRepository.getContent(rowUrl = url, page = page, rowPath = "")
                .catch { e ->
                    e.message
                    // A failing flow still clears the loading flag and redraws, so the screen does
                    // not stay in a loading state.
                    isLoading = false
                    invalidate()
                }
                .collect { result ->
                    when (result) {
                        is Resource.Success -> {
                            // Each success replaces the earlier results, so items holds only the
                            // latest response.
                            items = listOf()
                            icons.clear()
                            Log.d("carLog", "searchUrl")
                            isLoading = false
                            // append items
                            val containers = result.data?.containers ?: listOf()
                            val currentItems = mutableListOf<BoxesModel>()
                            for (box in containers) {
                                // A container whose boxes is null adds no items.
                                currentItems.addAll(box.boxes ?: mutableListOf())
                            }
                            // items and icons stay index-aligned, since each item below adds
                            // exactly one icon; for example, 2 containers with 3 and 4 boxes give
                            // 7 items and 7 icons.
                            items += currentItems
                            // Load one icon per item, falling back to the app icon
                            for (item in currentItems) {
                                var iconOut =
                                    CarImageHelper.imageLoader.loadBitmap(
                                        item.image ?: "",
                                        carContext,
                                    )
                                if (iconOut != null) {
                                    val temt = (toCarIcon(
                                        iconOut,
                                        this@SearchScreen.carContext
                                    ))

                                    val iconIn=CarIcon(
                                        temt.icon,
                                        temt.tint,

                                        temt.type,
                                    )
                                    icons.add(iconIn)
                                } else
                                    icons.add(CarIcon.APP_ICON)
                            }
                            // Rebuild UI
                            invalidate()
                        }

                        is Resource.Error -> isLoading = false

                        is Resource.Loading -> invalidate()
                    }
                }
        }
    }
}

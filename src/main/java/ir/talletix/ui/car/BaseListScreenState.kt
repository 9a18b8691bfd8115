/*
 * Shows one landing tab's page on the car screen. The constructor starts loadBasePageItems in the
 * screen's lifecycle scope. onGetTemplate reads only containers, icons, isLoading and
 * errorMessage, so any code that changes them must call refresh() for the car host to redraw. The
 * result is a loading list, a no-items message, or one section per container that has boxes.
 */
package ir.talletix.ui.car

import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.SectionedItemList
import androidx.car.app.model.Template
import androidx.lifecycle.lifecycleScope
import ir.talletix.network.model.BaseTabsModels
import ir.talletix.network.model.ContainerModel
import kotlinx.coroutines.launch
import unnamed.MainCarSession

/** The car list of one landing tab's page: a section per container, a row per box that plays it. */
class BaseListScreenState(private val session: MainCarSession, val request: BaseTabsModels) : Screen(session.carContext) {
    val repository = session.landingRepository
    var pageSource = 1
    var isLoading = true
    var errorMessage: String? = null
    val containers = mutableListOf<ContainerModel>()
    val icons = mutableListOf<List<CarIcon>>()

    init {
        lifecycleScope.launch { loadBasePageItems() }
    }

    fun refresh() = invalidate()

    override fun onGetTemplate(): Template {
        val template = ListTemplate.Builder().setTitle(request.title ?: "").setHeaderAction(Action.BACK)
        if (isLoading) return template.setLoading(true).build()
        // Also true when containers is empty, since all() on an empty list is true, so an empty
        // page shows errorMessage, or a blank message if none is set.
        if (containers.all { it.boxes.isNullOrEmpty() }) {
            return template.setSingleList(ItemList.Builder().setNoItemsMessage(errorMessage ?: "").build()).build()
        }
        containers.forEachIndexed { i, container ->
            val boxes = container.boxes.orEmpty()
            // Containers without boxes get no section, but icons is still read by the container's
            // own index i, so the icons stay matched to their boxes.
            if (boxes.isEmpty()) return@forEachIndexed
            val items = ItemList.Builder()
            // If icons is shorter than the containers or boxes, getOrNull gives null and boxRow
            // falls back to the app icon.
            boxes.forEachIndexed { j, box -> items.addItem(boxRow(session, box, icons.getOrNull(i)?.getOrNull(j))) }
            template.addSectionedList(SectionedItemList.create(items.build(), container.title ?: ""))
        }
        return template.build()
    }
}

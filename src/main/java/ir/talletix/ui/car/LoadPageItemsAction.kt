/*
 * Reads play records from the repository flow and keeps those for the screen's current page whose
 * first item has no sid. It groups them by item id and fills the screen's details and icons lists
 * in step, one entry each per group, before redrawing. A flow error instead sets an error message,
 * ends loading and redraws.
 */
package ir.talletix.ui.car

import androidx.car.app.model.CarIcon
import ir.talletix.network.repository.DatabaseRepositoryImpl
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class LoadPageItemsAction(private val screen: HistoryListScreen) {

    suspend fun run() {
        // Throws ClassCastException if the screen's repository is any other implementation.
        val db = screen.repository as DatabaseRepositoryImpl

        db.getPlayRecordsFlow(true).catch { e ->
            screen.errorMessage = e.message ?: "مشکلی پیش آمده"
            screen.isLoading = false
            screen.updateScreen()
        }.collect { records ->
            val colorMap = records.mapNotNull { record ->
                if (!record.pageId.isNullOrEmpty()) {
                    record.pageId.toString() to record.pageType.toString()
                } else null
            }.toMap()

            // Each emission rebuilds both lists from scratch, so they stay aligned by index.
            screen.details.clear()
            screen.icons.clear()
            screen.isLoading = false

            val filtered = records.filter {
                !it.pageId.isNullOrEmpty() && it.pageId == screen.pageId
            }

            // Only records whose first item has no sid, grouped by item id
            val groups = filtered.filter {
                it.items?.firstOrNull()?.sid.isNullOrEmpty()
            }.groupBy { it.itemId }

            groups.forEach { (itemId, list) ->
                val detail = db.detailSource.getDetailById(itemId.orEmpty()) ?: return@forEach
                // The group's image comes from its first record, using an empty URL when that
                // record has none.
                val imgUrl = list.first().image.orEmpty()
                val bitmap = RadioCarScreen.CarImageLoader.loadBitmapFromUrl(imgUrl, screen.carContext)

                if (bitmap != null) {
                    val carIcon = createCarIcon(bitmap, screen.carContext)
                    screen.icons.add(
                        carIcon
                    )
                } else {
                    // The app icon fills in when the bitmap fails to load, so every detail still
                    // gets an icon.
                    screen.icons.add(CarIcon.APP_ICON)
                }

                screen.details.add(detail)
            }

            screen.updateScreen()
        }
    }
}

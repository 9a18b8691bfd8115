/*
 * Rebuilds this DownloadListScreenState's `details` and `icons` from every emission of the
 * downloaded-play flow. Each emission clears both lists first, so they hold only the latest
 * snapshot, and each detail is added together with its icon, keeping them index-aligned.
 */
package ir.talletix.ui.car

import androidx.car.app.CarContext
import androidx.car.app.model.CarIcon
import kotlinx.coroutines.flow.catch

suspend fun DownloadListScreenState.loadDownloadPageItems() {
    repository.getPlayDownloadedFlow(true)
        .catch {
            errorMessage = it.message ?: "مشکلی پیش آمده"
            isLoading = false
            refresh()
        }
        .collect { downloadedModel ->
            val pages = LinkedHashMap<String, String>()
            downloadedModel.forEach {
                if (it.pageId?.isNotEmpty() == true)
                    pages[it.pageId.toString()] = it.pageType.toString()
            }
            // Without this clear, each new emission would append duplicates of entries already
            // shown.
            details.clear()
            icons.clear()
            isLoading = false

            // Keeps entries whose non-empty pageId equals this screen's pageId and whose first
            // item has an empty or null sid, which includes entries with no items.
            downloadedModel.filter { it.pageId?.isNotEmpty() == true }
                .filter { it.pageId == pageId }
                .filter { it.items?.firstOrNull()?.sid?.isEmpty() == true || it.items?.firstOrNull()?.sid == null }
                .groupBy { it.itemId }.forEach {
                    val detail = repository.playDatabase.getDetailByItemId(it.key.orEmpty())
                    // An itemId with no stored detail is skipped entirely, so no orphan icon is
                    // added.
                    if (detail != null) {
                        icons.add(loadIcon(it.value.first().image ?: "", carContext))
                        details.add(detail)
                    }
                }

            refresh()
        }
}

private suspend fun loadIcon(url: String ,carContext: CarContext): CarIcon {
    val bitmap = RadioCarScreen.CarImageLoader.loadBitmapFromUrl(url,carContext)
    return if (bitmap != null) {
        createCarIcon(bitmap,carContext)
    } else {
        CarIcon.APP_ICON
    }
}

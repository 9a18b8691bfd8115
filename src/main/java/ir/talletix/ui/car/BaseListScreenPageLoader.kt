/*
 * Loads one page of containers from the repository into this BaseListScreenState, appending to
 * `containers` and adding one icon list per appended container to `icons`. Both a thrown flow
 * error and a Resource.Error set a fixed error message, clear isLoading and refresh; Loading
 * emissions are ignored.
 */
package ir.talletix.ui.car

import androidx.car.app.CarContext
import androidx.car.app.model.CarIcon
import unnamed.Resource
import kotlinx.coroutines.flow.catch

suspend fun BaseListScreenState.loadBasePageItems() {
    repository.getBaseDetails(request.feedAddress ?: "", null, pageSource)
        .catch {
            errorMessage = it.message ?: "مشکلی پیش آمده"
            isLoading = false
            refresh()
        }
        .collect { resource ->
            when (resource) {
                is Resource.Success -> {
                    val data = resource.data?.containers ?: emptyList()
                    // Types "41" and "42" are dropped before both lists grow, so each entry added
                    // to `icons` pairs with the container appended at the same position.
                    val filterData = data.filter { it.type != "41" && it.type != "42" }
                    containers += filterData
                    filterData.forEach {
                        // Icons follow box order, and a container with null boxes still gets an
                        // empty list, so the pairing with containers holds.
                        val items = mutableListOf<CarIcon>()
                        it.boxes?.forEach { box ->
                            items.add(loadIcon(box.image ?: "", carContext))
                        }
                        icons.add(items)
                    }
                    isLoading = false
                    refresh()
                }

                is Resource.Error -> {
                    errorMessage = "مشکلی پیش آمده"
                    isLoading = false
                    refresh()
                }

                is Resource.Loading -> {

                }
            }

        }
}

/**
 * When no bitmap is returned, CarIcon.APP_ICON is used, so every box produces exactly one icon.
 */
private suspend fun loadIcon(url: String, carContext: CarContext): CarIcon {
    val bitmap = RadioCarScreen.CarImageLoader.loadBitmapFromUrl(url, carContext)
    return if (bitmap != null) {
        createCarIcon(bitmap, carContext)
    } else {
        CarIcon.APP_ICON
    }
}

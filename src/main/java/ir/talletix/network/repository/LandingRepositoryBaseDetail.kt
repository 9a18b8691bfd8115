/*
 * Fetches one page of containers and emits Loading, then either Success with the reconciled page
 * or a single Error. The request URL is built from the filter, and the boxes of containers whose
 * queryResult is "1" are passed through the database helper. The returned boxes replace the
 * fetched ones by item id. Every container also receives the page-level search, filter, download
 * and sort settings.
 */
package ir.talletix.network.repository

import unnamed.Resource
import ir.talletix.network.model.BasePageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

internal fun LandingRepositoryImpl.getBaseDetail(
    url: String,
    filter: String?,
    page: Int
): Flow<Resource<BasePageModel>> = flow {
    emit(Resource.Loading)
    val result = try {
        // A null or empty filter leaves the URL unchanged; otherwise it is joined with "&" if the
        // URL already has a query and with "?" if not. For example, "a?x=1" with "b=2" gives
        // "a?x=1&b=2", and "a" with "b=2" gives "a?b=2".
        val requestUrl = if (filter == null) url else {
            if (url.contains("?"))
                if (filter.isNotEmpty()) "$url&$filter" else url
            else
                if (filter.isNotEmpty()) "$url?$filter" else url
        }
        val data = apiRepo.api.getPage(requestUrl, page)
        // Only containers with queryResult "1" contribute boxes, and a null box list adds none;
        // the database helper's result is the lookup list for the swap below.
        val updatedBoxes = data.containers
            .filter { it.queryResult == "1" }
            .flatMap { it.boxes ?: emptyList() }
            .let { db.updatePlayDownloadFromContainerBoxItems(ArrayList(it)) }
        // Swap each box for its stored counterpart (matched by item id) and copy page-level settings
        val containers = data.containers.map {
            // Boxes with a null or empty itemId are never replaced, and the first stored box with
            // an equal id wins; containers with other queryResult values keep their boxes
            // untouched.
            if (it.queryResult == "1") it.boxes = it.boxes?.map { weak ->
                updatedBoxes.firstOrNull { strong -> !weak.itemId.isNullOrEmpty() && strong.itemId == weak.itemId }
                    ?: weak
            }?.toMutableList()
            it.searchBox = data.searchBox
            it.filterEnable = data.filterEnable
            it.downloadEnable = data.downloadEnable
            it.filterList = data.filterList
            it.sortList = data.sortList
            return@map it
        }
        // The container objects were modified in place, so the copy shares them and only gets a
        // new list.
        data.copy(containers = ArrayList(containers))
    } catch (e: Exception) {
        when (e) {
            is HttpException -> {
                crashlytics.log(e)
                emit(Resource.Error.Http)
            }

            is UnknownHostException -> {
                emit(Resource.Error.NoConnection)
            }

            is CancellationException -> {
                crashlytics.log(e)
                emit(Resource.Error.Cancelled(e))
            }

            else -> {
                crashlytics.log(e)
                emit(Resource.Error.Unknown(e))
            }
        }
        // Returning here stops Success from being emitted after an Error.
        return@flow
    }
    emit(Resource.Success(result))
}

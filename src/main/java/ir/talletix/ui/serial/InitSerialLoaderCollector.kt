/*
 * Handles each result of the serial-detail request. Loading is ignored. An error falls back to the
 * locally saved serial. A success publishes the model to serialState and then saves it as a
 * SerialEntity row so it can be loaded later without a connection.
 */
package ir.talletix.ui.serial

import com.google.gson.Gson
import ir.talletix.database.model.SerialEntity
import ir.talletix.network.model.SerialModel
import ir.talletix.network.model.SerialTabsModels
import kotlinx.coroutines.flow.update
import unnamed.Resource
import unnamed.ServiceUtils

suspend fun SerialDetailViewModel.handleSerialResult(result: Resource<SerialModel?>) {
    when (result) {
        is Resource.Loading -> return
        is Resource.Success -> {
            val serialModel = result.data
            val serialId = serialModel?.serialId ?: ""
            // The lookup runs even when the model is null, using an empty id.
            val downloaded = databaseRepositoryImpl.playDatabase.getDownloadedItems(serialId)
            if (downloaded.isNotEmpty()) {
                serialState.update {
                    // Connectivity is checked again here, so the downloaded tab and items are
                    // attached only when offline. An online success shows just the server tabs
                    // even if downloads exist.
                    if (!ServiceUtils.isConnected(networkFlag)) {
                        serialModel?.tabs = listOf(SerialTabsModels("دانلود شده ها", "", "-1")) + serialModel?.tabs.orEmpty()
                        serialModel?.downloadedItems = downloaded
                    }
                    // The state gets a copy carrying this view model's serialAddress, so the later
                    // assignment to the original's serialAddress does not change the state object
                    // itself.
                    serialModel?.copy(serialAddress = serialAddress)
                }
            } else {
                serialState.update { serialModel?.copy(serialAddress = serialAddress) }
            }
            // Keep a local copy of the serial for offline use
            serialModel?.let {
                it.serialAddress = serialAddress
                // Tabs are stored as a JSON string, and a serialization failure saves an empty
                // string instead of stopping the insert.
                val jsonListElement = try {
                    Gson().toJson(it.tabs)
                } catch (_: Throwable) {
                    ""
                }
                // Null fields become empty strings, the row is stamped with the current time, and
                // serialId fills two columns.
                databaseRepositoryImpl.playRecordHelper.playRecordDao.insert(
                    SerialEntity(
                        it.serialId ?: "",
                        System.currentTimeMillis(),
                        it.channelId ?: "",
                        it.serialName ?: "",
                        it.imageUrl ?: "",
                        it.videoUrl ?: "",
                        it.abst ?: "",
                        it.playCount ?: "",
                        it.downloadCount ?: "",
                        it.isFollowed ?: "",
                        it.followUrl ?: "",
                        it.subscribeUrl ?: "",
                        it.createShortcut ?: "",
                        it.likeCnt ?: "",
                        it.likeUrl ?: "",
                        it.dislikeCnt ?: "",
                        it.dislikeUrl ?: "",
                        it.isliked ?: "",
                        it.isdisliked ?: "",
                        it.commentCnt ?: "",
                        it.commentURL ?: "",
                        it.fileSendUrl ?: "",
                        it.serialId ?: "",
                        it.serialAddress ?: "",
                        it.shareLink ?: "",
                        jsonListElement
                    )
                )
            }
        }

        is Resource.Error -> {
            // On failure, the saved serial and its downloads are shown instead.
            loadLocalSerial()
        }
    }
}

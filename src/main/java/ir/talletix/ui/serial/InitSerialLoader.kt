/*
 * Fills serialState with a serial, from the network when connected and otherwise from the locally
 * saved record. When episodes of that serial have been downloaded, the local path puts a
 * downloaded-items tab in front of the other tabs and attaches the items.
 */
package ir.talletix.ui.serial

import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.SerialModel
import ir.talletix.network.model.SerialTabsModels
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import unnamed.ServiceUtils

suspend fun SerialDetailViewModel.loadSerial() {
    if (ServiceUtils.isConnected(networkFlag)) {
        // collectLatest cancels the handling of an earlier result if a newer one arrives.
        apiRepository.getSerialDetail(serialAddress).collectLatest { result ->
            handleSerialResult(result)
        }
    } else {
        loadLocalSerial()
    }
}

suspend fun SerialDetailViewModel.loadLocalSerial() {
    val serialModel = databaseRepositoryImpl.playRecordHelper.getSerialModel(databaseRepository)
    // With no saved serial, an empty id is still used for the download lookup.
    val serialId = serialModel?.serialId ?: ""
    val downloaded = databaseRepositoryImpl.playDatabase.getDownloadedItems(serialId)
    updateSerialState(downloaded, serialModel)
}

fun SerialDetailViewModel.updateSerialState(downloaded: List<DetailModel>, serialModel: SerialModel?) {
    if (downloaded.isNotEmpty()) {
        // The lambda changes the passed serialModel in place and then returns it as the new state.
        serialState.update {
            // Downloaded episodes get their own tab in front of the others
            serialModel?.tabs = listOf(SerialTabsModels("دانلود شده ها", "", "-1")) + serialModel?.tabs.orEmpty()
            serialModel?.downloadedItems = downloaded
            serialModel
        }
    } else {
        // With nothing downloaded, the model, possibly null, becomes the state as it is.
        serialState.update { serialModel }
    }
}

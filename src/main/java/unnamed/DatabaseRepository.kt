/*
 * Declares the local storage operations used by players and history screens. It has suspending
 * reads and writes for listens and records, flow getters chosen by download state, and
 * non-suspending update methods that return the changed models.
 */
package unnamed

import ir.talletix.database.dbhelper.AllPlayDownloadedFlow
import ir.talletix.database.dbhelper.PlayRecordsFlow
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.ListenTimeModel
import ir.talletix.network.model.PlaylistModel
import ir.talletix.network.model.ProgramEpisodeDetailModel

/** The local store of play records, listen times, playlists and downloads. */
interface DatabaseRepository {
    /**
     * Exposes the preferences store along with the database operations, so one repository serves
     * both.
     */
    val dataStore: PreferencesStore
    suspend fun createMediaDetailFromPlaylist(list: ArrayList<PlaylistModel>, position: Int): DetailModel
    suspend fun getAllListens(): List<ListenTimeModel>
    fun getPlayDownloadedFlow(downloaded: Boolean): AllPlayDownloadedFlow
    suspend fun getListenTimeFromDateAndPageId(): List<List<ListenTimeModel>>
    fun getPlayRecordsFlow(downloaded: Boolean): PlayRecordsFlow
    suspend fun insertPlayRecordFromDownload(fileId: String, downloadPath: String, downloadImage: String)
    /**
     * Unlike the other writes, this and the two update methods are not suspending, so whatever
     * storage work they do runs on the calling thread.
     */
    fun insertPlayRecords(model: DetailModel)
    suspend fun insertListenTime(model: DetailModel, seconds: Long)
    fun updatePlayEpisodeItems(list: List<ProgramEpisodeDetailModel>): ArrayList<ProgramEpisodeDetailModel>
    fun updatePlayRecords(detail: DetailModel, pageId: String, pageType: String): DetailModel
}

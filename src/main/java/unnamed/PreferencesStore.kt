/*
 * Thin wrapper over one JsonTable of DownloadEntity rows; the queue getter filters and sorts, and
 * every other method hands straight to the table.
 */
package unnamed

import ir.talletix.database.dbhelper.JsonTable
import ir.talletix.database.model.DownloadEntity
import kotlinx.coroutines.flow.Flow

/** The download queue with each file's progress, oldest first. */
class PreferencesStore(private val downloads: JsonTable<DownloadEntity>) {

    /**
     * Drops finished downloads and orders by addedTime ascending; sortedBy is stable, so rows with
     * equal times keep the table's order.
     */
    fun getDownloadQueue(): List<DownloadEntity> = downloads.getAll().filter { !it.isDownloaded }.sortedBy { it.addedTime }

    fun deleteQueuedDownload(item: DownloadEntity) = downloads.delete(item)

    fun deleteQueuedDownloads(ids: List<String>) = downloads.deleteByKeys(ids)

    fun updateProgress(item: DownloadEntity) = downloads.update(item)

    fun deleteProgress(item: DownloadEntity) = downloads.delete(item)

    /**
     * Emits the whole table, downloaded rows included, unlike getDownloadQueue.
     */
    fun progressFlow(): Flow<List<DownloadEntity>> = downloads.flow()
}

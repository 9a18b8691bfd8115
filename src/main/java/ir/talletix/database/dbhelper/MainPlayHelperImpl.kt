/*
 * Wraps a JsonTable of MainPlayEntity. Writes pass straight through. Every flow re-emits the whole
 * table sorted by addedTime, newest first, and then narrows it.
 */
package ir.talletix.database.dbhelper

import ir.talletix.database.model.MainPlayEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Play records, one row per played or downloaded file, newest first in the flows. */
class MainPlayHelperImpl(private val table: JsonTable<MainPlayEntity>) {

    fun getAll(): List<MainPlayEntity> = table.getAll()

    /**
     * upsert and updateRecord both replace the row with the same id, or add it when there is none.
     */
    fun upsert(entity: MainPlayEntity) = table.upsert(entity)

    fun updateRecord(entity: MainPlayEntity) = table.update(entity)

    fun insertAll(entities: List<MainPlayEntity>) = table.insertAll(entities)

    fun getAllRecordsFlow(): Flow<List<MainPlayEntity>> = table.flow().map { it.sortedByDescending { e -> e.addedTime } }

    fun getRecordsFlow(): Flow<List<MainPlayEntity>> = getAllRecordsFlow().map { it.filter { e -> e.isDownloaded } }

    fun getDownloadedFlow(): Flow<List<MainPlayEntity>> = getRecordsFlow()

    /**
     * Unlike getRecordsFlow, this also includes rows that are still downloading.
     */
    fun getAllDownloadedFlow(): Flow<List<MainPlayEntity>> =
        getAllRecordsFlow().map { it.filter { e -> e.isDownloaded || e.isInDownloadProgress } }
}

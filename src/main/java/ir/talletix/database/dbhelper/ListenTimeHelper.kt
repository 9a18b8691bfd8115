/*
 * Reads listen-time entities from their JsonTable and turns them into ListenTimeModel. The nested
 * Dao does the writing and lists the days that have records.
 */
package ir.talletix.database.dbhelper

import ir.talletix.database.model.ListenTimeEntity
import ir.talletix.network.model.ListenTimeModel

/** Listen-time records, one per listening session, grouped by Persian calendar day. */
class ListenTimeHelper(val dao: Dao) {

    fun getAll(): List<ListenTimeModel> = dao.table.getAll().map { it.toModel() }

    /**
     * Scans the whole table in memory and keeps rows whose day, month and year all match exactly.
     * The rows stay in the table's insertion order.
     */
    fun getByDate(date: Triple<Int, Int, Int>): List<ListenTimeModel> =
        dao.table.getAll().filter { Triple(it.day, it.month, it.year) == date }.map { it.toModel() }

    class Dao(val table: JsonTable<ListenTimeEntity>) {
        /**
         * Returns the stored key parsed as a Long, or 0 when the key isn't numeric.
         */
        fun insert(entity: ListenTimeEntity) = table.insert(entity)

        /** Days that have records, newest first, as (day, month, year). */
        fun getDistinctDate(): List<Triple<Int, Int, Int>> =
            table.getAll().sortedByDescending { it.date }.map { Triple(it.day, it.month, it.year) }.distinct()
    }

    /**
     * Copies field by field by name, so a field added to either type needs its own line here.
     */
    private fun ListenTimeEntity.toModel() = ListenTimeModel(
        id = id, title = title, desc = desc, image = image, fileId = fileId, fileItemId = fileItemId, pageId = pageId,
        pageType = pageType, date = date, count = count, day = day, month = month, year = year,
        totalCount = totalCount, isLive = isLive,
    )
}

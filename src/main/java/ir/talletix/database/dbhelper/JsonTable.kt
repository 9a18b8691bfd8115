package ir.talletix.database.dbhelper

import android.content.ContentValues
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * One table of the play database: each row is an entity as JSON under its key, in insertion order. Entities with an
 * Int key of 0 get the next free key on insert. Flows re-read the table after every change.
 */
class JsonTable<T : Any>(
    private val helper: SQLiteOpenHelper,
    private val name: String,
    private val type: Class<T>,
    private val keyOf: (T) -> String,
    private val setKey: ((T, Int) -> Unit)? = null,
) {
    private val gson = Gson()
    private val version = MutableStateFlow(0)

    fun get(key: String): T? = query("SELECT json FROM $name WHERE id = ?", arrayOf(key)).firstOrNull()

    fun getAll(): List<T> = query("SELECT json FROM $name ORDER BY rowid", null)

    fun flow(): Flow<List<T>> = version.map { getAll() }

    fun insert(item: T): Long {
        insertAll(listOf(item))
        return keyOf(item).toLongOrNull() ?: 0L
    }

    fun insertAll(items: List<T>) {
        val db = helper.writableDatabase
        db.beginTransaction()
        try {
            items.forEach { item ->
                if (setKey != null && keyOf(item) == "0") {
                    val next = db.rawQuery("SELECT MAX(CAST(id AS INTEGER)) FROM $name", null).use {
                        if (it.moveToFirst()) it.getInt(0) + 1 else 1
                    }
                    setKey.invoke(item, next)
                }
                val values = ContentValues()
                values.put("id", keyOf(item))
                values.put("json", gson.toJson(item))
                // Updated in place, so a row keeps its position in the table's order.
                if (db.update(name, values, "id = ?", arrayOf(keyOf(item))) == 0) db.insert(name, null, values)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        version.value++
    }

    fun upsert(item: T) = insertAll(listOf(item))

    fun update(item: T) = insertAll(listOf(item))

    fun delete(item: T) = deleteByKeys(listOf(keyOf(item)))

    fun deleteByKeys(keys: List<String>) {
        keys.forEach { helper.writableDatabase.delete(name, "id = ?", arrayOf(it)) }
        version.value++
    }

    private fun query(sql: String, args: Array<String>?): List<T> =
        helper.readableDatabase.rawQuery(sql, args).use { c ->
            val rows = ArrayList<T>()
            while (c.moveToNext()) rows.add(gson.fromJson(c.getString(0), type))
            rows
        }
}

package ir.talletix.database.dbhelper

import ir.talletix.database.model.SerialEntity

/** Serials stored with their downloaded episodes. */
class PlayRecordHelper(val serialDao: JsonTable<SerialEntity>) {
    fun getSerialById(id: String): SerialEntity? = serialDao.get(id)
}

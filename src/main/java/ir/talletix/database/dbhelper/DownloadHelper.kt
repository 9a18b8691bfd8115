package ir.talletix.database.dbhelper

import ir.talletix.database.model.DownloadEntity

/** Files queued for download or downloading. */
class DownloadHelper(val downloadDao: JsonTable<DownloadEntity>) {
    fun insert(entity: DownloadEntity) = downloadDao.insert(entity)
}
